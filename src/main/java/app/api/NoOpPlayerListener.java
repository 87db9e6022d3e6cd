/*
 * Implements each callback it overrides from O0.b_2 with an empty body, so it can be registered
 * wherever that listener is required and ignore the events; the only statement, in e, passes
 * decoderName and its name to M5.j_2.e.
 */
package app.api;

import F0.Q_2;
import F0.m0_2;

import N0.D_2;

import X0.v_2;

public final class NoOpPlayerListener implements O0.b_2 {

    @Override
    public void b(Q_2 audioFormat) {
    }

    @Override
    public void c(v_2 decoderFormat) {
    }

    @Override
    public void d(int i) {
    }

    @Override
    public void e(O0.a_2 eventTime, String decoderName) {
        M5.j_2.e(decoderName, "decoderName");
    }

    @Override
    public void f(O0.a_2 eventTime, v_2 decoderFormat) {
    }

    @Override
    public void g(O0.a_2 eventTime, long j) {
    }

    @Override
    public void h(int i, long j, O0.a_2 eventTime) {
    }

    @Override
    public void i(D_2 exoPlayerInstance, P2.e_2 itemDao) {
    }

    @Override
    public void j(N0.f_2 playerMetadata) {
    }

    @Override
    public void a(m0_2 playbackFormat) {
    }
}
