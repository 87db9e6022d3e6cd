/*
 * Provides one shared selector that gets the decoder list from y_2.e for a MIME type and the
 * secure and tunneling flags. A non-empty list is passed to z5.k_2.S0 with a B5.a_2 built from two
 * P2.c_2 selectors (9 and 10), and that result is returned.
 */
package app.api;

import U0.t_2;
import U0.v_2;
import U0.y_2;

import java.util.List;

public final class PreferredDecoderSelector implements t_2 {
    public static final PreferredDecoderSelector instance = new PreferredDecoderSelector();

    @Override
    public final List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws v_2 {
        M5.j_2.e(mimeType, "mimeType");
        List list = y_2.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        M5.j_2.d(list, "getDecoderInfos(...)");
        // An empty list is returned before the selector chain is built.
        if (list.isEmpty()) {
            return list;
        }
        L5.k_2[] selectors = {new P2.c_2(9), new P2.c_2(10)};
        B5.a_2 comparatorChain = new B5.a_2(selectors, 0);
        return z5.k_2.S0(list, comparatorChain);
    }
}
