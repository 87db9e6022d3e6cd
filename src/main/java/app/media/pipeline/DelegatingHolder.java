/*
 * Wraps one object in target and implements many unrelated callback interfaces over it, each
 * method casting target to the type its role needs. The roles include a MediaCodec for queueing
 * buffers and setting parameters, a query for statement binding, a DNS resolver for hostname
 * lookup, views or a window for insets, visibility and display callbacks, and a state holder for
 * table counters. The constructor used fixes the role, so callers may only invoke the methods
 * matching that target. Builder-style a6.s_2 methods return this, while several descriptor visits
 * return null and C and v build wrappers from a container target.
 */
package app.media.pipeline;

import H4.u0_2;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.profileinstaller.ProfileInstallReceiver;

import h0.t0_2;
import h0.v0_2;

import app.api.DnsLookupSupplier;
import app.api.DnsResolver;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The only state is target; every method reads or casts that same field, whatever role the
 * instance plays.
 */
public class DelegatingHolder implements P3.a_2, a6.s_2, S1.d, m7.k_2, h0.p_2, T0.c_2, M1.B_2, U0.l_2, a6.l_2, c2.b_2, d2.d, Z0.c_2, Y6.a_2, c1.u_2, com.bumptech.glide.b_2 {
    // Wrapped object; its type depends on the role this instance plays.
    public Object target;

    public DelegatingHolder(Object target) {
        this.target = target;
    }

    /**
     * Sets up the DNS role: target becomes a DnsResolver built from the processed server string.
     * It stays null when dnsServer is null, passes the a7.i_2.f0 check, or equals "none", and a
     * null target makes m use only the system lookup.
     */
    public DelegatingHolder(String dnsServer) {
        DnsResolver resolver = null;
        if (dnsServer != null) {
            if (a7.i_2.f0(dnsServer) || dnsServer.equals("none")) {
                dnsServer = null;
            }
            if (dnsServer != null) {
                resolver = new DnsResolver(a7.i_2.s0(dnsServer).toString());
            }
        }
        target = resolver;
    }

    /**
     * The container becomes the target that C and v wrap together with each descriptor.
     */
    public DelegatingHolder(U5.B_2 container) {
        M5.j_2.e(container, "container");
        target = container;
    }

    /**
     * Only variant picks the target: 21 gives an f4.e_2, 26 gives a CopyOnWriteArrayList, and
     * every other value gives a P4.c_2.
     */
    public DelegatingHolder(int variant, boolean flag) {
        switch (variant) {
            case 21:
                target = new f4.e_2(1);
                return;
            case 26:
                target = new CopyOnWriteArrayList<>();
                return;
            default:
                target = new P4.c_2(4);
                return;
        }
    }

    public DelegatingHolder() {
    }

    /**
     * Passes kind and its name to P1.a_2.p, then returns this unchanged. The other a6.s_2 methods
     * here follow the same pattern and record nothing, so chained calls keep returning this
     * holder.
     */
    @Override
    public a6.s_2 A(int kind) {
        P1.a_2.p(kind, "kind");
        return this;
    }

    /**
     * Visits returning null, like this one, build nothing for their descriptor; only C, the
     * methods forwarding to it, and v produce a result.
     */
    @Override
    public Object B(N6.x_2 descriptor, Object data) {
        return null;
    }

    /**
     * Pairs the container target with descriptor in a new U5.D_2. data is cast but not otherwise
     * used, and k, p and u forward here unchanged.
     */
    @Override
    public Object C(a6.t_2 descriptor, Object data) {
        y5.p_2 unit = (y5.p_2) data;
        return new U5.D_2((U5.B_2) this.target, descriptor);
    }

    @Override
    public Object D(d6.y_2 descriptor, Object data) {
        return null;
    }

    /**
     * Binds each argument of the query target by its type code in x. Code 1 reads y, 2 reads z, 3
     * reads A, 4 reads B, 5 calls b with no value, and any other code binds nothing. Positions
     * start at 1, so index doubles as the statement position and slot 0 is never bound. Example: x
     * = {0, 3, 5} binds A[1] through n at position 1, then calls b(2).
     */
    @Override
    public void E(d2.c_2 statement) {
        Y1.e_2 query = (Y1.e_2) this.target;
        int length = query.x.length;
        for (int index = 1; index < length; index++) {
            int bindingType = query.x[index];
            if (bindingType != 1) {
                if (bindingType != 2) {
                    if (bindingType != 3) {
                        if (bindingType != 4) {
                            if (bindingType == 5) {
                                statement.b(index);
                            }
                        } else {
                            byte[] blob = query.B[index];
                            M5.j_2.b(blob);
                            statement.M(index, blob);
                        }
                    } else {
                        String text = query.A[index];
                        M5.j_2.b(text);
                        statement.n(index, text);
                    }
                } else {
                    statement.c(index, query.z[index]);
                }
            } else {
                statement.e(index, query.y[index]);
            }
        }
    }

    @Override
    public Object F(packagefragments.A_2 descriptor, Object data) {
        return null;
    }

    @Override
    public a6.s_2 G() {
        return this;
    }

    @Override
    public a6.s_2 H(d6.w_2 descriptor) {
        return this;
    }

    @Override
    public Object I(packagefragments.D_2 descriptor, Object data) {
        return null;
    }

    @Override
    public a6.s_2 J(int modality) {
        P1.a_2.p(modality, "modality");
        return this;
    }

    @Override
    public a6.s_2 K(a6.n_2 visibility) {
        M5.j_2.e(visibility, "visibility");
        return this;
    }

    /**
     * Hands listener the WindowManager target's default display afresh on each call; nothing is
     * cached.
     */
    @Override
    public void L(A1.i_2 listener) {
        listener.k(((WindowManager) target).getDefaultDisplay());
    }

    @Override
    public a6.s_2 M() {
        return this;
    }

    @Override
    public a6.s_2 N(a6.e_2 owner) {
        M5.j_2.e(owner, "owner");
        return this;
    }

    @Override
    public a6.s_2 O() {
        return this;
    }

    @Override
    public Object P(packagefragments.B_2 descriptor, Object data) {
        return null;
    }

    @Override
    public a6.s_2 Q() {
        return this;
    }

    /**
     * Only visibility 0 reacts: a T2.e_2 built with the player view and 1 is posted to the view,
     * so it runs on a later pass of the UI queue rather than inside this callback.
     */
    @Override
    public void R(int visibility) {
        if (visibility == 0) {
            PlayerView playerView = (PlayerView) this.target;
            playerView.post(new T2.e_2(playerView, 1));
        }
    }

    public void bindSink(Q0.e_2 sink) {
    }

    public void bindSource(Q0.e_2 source) {
    }

    @Override
    public void flush() {
    }

    /**
     * Assumes a Q0.c_2 target; any other role makes the cast fail.
     */
    public Q0.c_2 getRenderer() {
        return (Q0.c_2) this.target;
    }

    @Override
    public a6.t_2 c_3() {
        return (R6.b_2) this.target;
    }

    /**
     * Queues an encrypted input buffer on the MediaCodec target, always from offset 0, using the
     * crypto info carried by buffer.
     */
    @Override
    public void d(int index, M0.c_2 buffer, long presentationTimeUs, int flags) {
        MediaCodec.CryptoInfo cryptoInfo = buffer.i;
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public a6.s_2 g() {
        return this;
    }

    @Override
    public a6.s_2 h(P6.v_2 type) {
        M5.j_2.e(type, "type");
        return this;
    }

    @Override
    public Object k(packagefragments.L_2 descriptor, Object data) {
        return C(descriptor, data);
    }

    @Override
    public a6.s_2 l(List list) {
        return this;
    }

    @Override
    public Object o(packagefragments.T_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object p(packagefragments.K_2 descriptor, Object data) {
        return C(descriptor, data);
    }

    @Override
    public a6.s_2 q(b6.h_2 additionalAnnotations) {
        M5.j_2.e(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public a6.s_2 s() {
        return this;
    }

    @Override
    public void b(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public a6.s_2 y(y6.f_2 name) {
        M5.j_2.e(name, "name");
        return this;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    @Override
    public void t() {
    }

    @Override
    public Object u(d6.k_2 descriptor, Object data) {
        return C(descriptor, data);
    }

    /**
     * Chooses a property wrapper from two facts: whether descriptor.z is set, and how many of N
     * and O are non-null (0 to 2). A set z gives U5.F_2, H_2 or J_2 by that count, and an unset z
     * gives U5.V_2, Y_2 or b0_2. Example: z true, N set and O null gives count 1 and a U5.H_2.
     */
    @Override
    public Object v(packagefragments.J_2 descriptor, Object data) {
        y5.p_2 unit = (y5.p_2) data;
        M5.j_2.e(descriptor, "descriptor");
        int receiverCount = (descriptor.N != null ? 1 : 0) + (descriptor.O != null ? 1 : 0);
        boolean mutable = descriptor.z;
        U5.B_2 container = (U5.B_2) this.target;
        if (mutable) {
            if (receiverCount == 0) {
                return new U5.F_2(container, descriptor);
            }
            if (receiverCount == 1) {
                return new U5.H_2(container, descriptor);
            }
            if (receiverCount == 2) {
                return new U5.J_2(container, descriptor);
            }
        } else {
            if (receiverCount == 0) {
                return new U5.V_2(container, descriptor);
            }
            if (receiverCount == 1) {
                return new U5.Y_2(container, descriptor);
            }
            if (receiverCount == 2) {
                return new U5.b0_2(container, descriptor);
            }
        }
        throw new K5.a_2("Unsupported property: " + descriptor);
    }

    @Override
    public a6.s_2 w() {
        return this;
    }

    @Override
    public Object e(d6.j_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object x(d6.w_2 descriptor, Object data) {
        return null;
    }

    @Override
    public String r() {
        return ((Y1.e_2) this.target).v;
    }

    /**
     * Builds a fresh encoder over a new StringWriter from the four settings of the T4.d target,
     * writes value, then flushes. An IOException is swallowed, so the result is whatever text
     * reached the writer, possibly partial.
     */
    public String serialize(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            T4.e_2 encoder = new T4.e_2(stringWriter, ((T4.d) this.target).a, ((T4.d) this.target).b, ((T4.d) this.target).c, ((T4.d) this.target).d);
            encoder.h(value);
            encoder.j();
            encoder.b.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    public M0.b_2 getFormatReader() {
        return null;
    }

    public UUID getUuid() {
        return F0.k_2.a;
    }

    public int getDefaultCount() {
        return 1;
    }

    /**
     * Adds one to the counter of each table id in tableIds. It loops over the state target: read
     * the array, copy it, bump the matching slots, and repeat until g accepts the old and new
     * values. An empty set returns at once, and ids outside 0..length-1 never match. Example:
     * counts {0, 2, 5} with ids {1} become {0, 3, 5}.
     */
    public void updateTableIds(Set tableIds) {
        M5.j_2.e(tableIds, "tableIds");
        if (!tableIds.isEmpty()) {
            f7.s_2 stateFlow = (f7.s_2) this.target;
            while (true) {
                Object current = stateFlow.f();
                int[] counts = (int[]) current;
                // The array that was read is never written, so each retry starts from a fresh
                // read.
                int[] updated = Arrays.copyOf(counts, counts.length);
                for (int i = 0; i < counts.length; i++) {
                    if (tableIds.contains(Integer.valueOf(i))) {
                        updated[i] = counts[i] + 1;
                    }
                }
                E4.C_2 nullSymbol = g7.c_2.b;
                if (current == null) {
                    current = nullSymbol;
                }
                if (stateFlow.g(current, updated)) {
                    return;
                }
            }
        }
    }

    public void notifyFragmentHost() {
        ((androidx.fragment.app.w_2) this.target).y.K();
    }

    /**
     * Passes the message and exception to I0.a_2.p, then posts a ChannelsSelectionCallback
     * carrying the exception and 1 to the dispatcher's handler. With no handler the error goes no
     * further than that first call.
     */
    public void reportAudioSinkError(Exception exception) {
        I0.a_2.p("Audio sink error", exception);
        P2.g eventDispatcher = ((AudioCodecRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.v;
        if (handler != null) {
            handler.post(new ChannelsSelectionCallback(eventDispatcher, exception, 1));
        }
    }

    /**
     * Shows only on the main looper. From any other thread it posts an E4.l_2 built with this
     * holder and toast to the main looper and returns. A RuntimeException from show is swallowed,
     * and a null toast does nothing.
     */
    public void showToast() {
        Toast toast = (Toast) this.target;
        if (toast != null) {
            if (!M5.j_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                new Handler(Looper.getMainLooper()).post(new E4.l_2(this, 25, toast));
                return;
            }
            try {
                toast.show();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * A null mime type, or one that is neither an image type by F0.O_2.f nor the image URI type,
     * gives c(0, 0, 0, 0). Heif gives c(4, …) only when I0.A_2.a is at least 26, while jpeg, webp,
     * bmp and png always give it. Every other image type falls through to c(1, …). Example:
     * image/heif with I0.A_2.a at 24 breaks out of case 0 and returns c(1, 0, 0, 0).
     */
    public int getImageCodecFlags(F0.x_2 format) {
        String mimeType = format.m;
        if (mimeType == null || (!"image".equals(F0.O_2.f(mimeType)) && !"application/x-image-uri".equals(mimeType))) {
            return P1.a_2.c(0, 0, 0, 0);
        }
        int sdkInt = I0.A_2.a;
        String imageMimeType = format.m;
        int formatIndex;
        // Mime types are first mapped to an index so the second switch can group types sharing a
        // result; application/x-image-uri maps to -1.
        switch (imageMimeType) {
            case "image/heif":
                formatIndex = 0;
                break;
            case "image/jpeg":
                formatIndex = 1;
                break;
            case "image/webp":
                formatIndex = 2;
                break;
            case "image/bmp":
                formatIndex = 3;
                break;
            case "image/png":
                formatIndex = 4;
                break;
            default:
                formatIndex = -1;
                break;
        }
        switch (formatIndex) {
            case 0:
                if (I0.A_2.a >= 26) {
                    return P1.a_2.c(4, 0, 0, 0);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                return P1.a_2.c(4, 0, 0, 0);
            default:
                break;
        }
        return P1.a_2.c(1, 0, 0, 0);
    }

    /**
     * Queues a clear input buffer of size bytes at offset 0; unlike d, no crypto info is passed.
     */
    @Override
    public void f(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void a() {
    }

    @Override
    public void i(int resultCode, Serializable extra) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable error = (Throwable) extra;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * fileName is only checked; each call wraps the target's Q() result in a new Y1.a_2.
     */
    @Override
    public c2.a_2 j(String fileName) {
        M5.j_2.e(fileName, "fileName");
        return new Y1.a_2(((d2.b_2) this.target).Q());
    }

    /**
     * Resolves in two stages, and a blank name fails at once with UnknownHostException. With a
     * custom resolver, the lookup runs through CompletableFuture.supplyAsync on the common pool
     * and is awaited via I7.j_2.l. A throw is replaced by u0_2.n's value, and a y5.j_2 result
     * counts as no answer. A non-empty custom answer is returned as is, without preferIpv4.
     */
    @Override
    public List m(String hostname) {
        try {
            M5.j_2.e(hostname, "hostname");
            if (a7.i_2.f0(hostname)) {
                throw new UnknownHostException("blank hostname");
            }
            DnsResolver dnsResolver = (DnsResolver) this.target;
            if (dnsResolver != null) {
                Object result;
                try {
                    CompletableFuture future = CompletableFuture.supplyAsync(new DnsLookupSupplier(this, dnsResolver, hostname));
                    TimeUnit unit = TimeUnit.SECONDS;
                    result = (List) I7.j_2.l(future);
                } catch (Throwable th) {
                    result = u0_2.n(th);
                }
                List list = (List) (result instanceof y5.j_2 ? null : result);
                Collection collection = (Collection) list;
                if (collection != null && !collection.isEmpty()) {
                    return list;
                }
                // Without a resolver, or after a null, failed or empty custom answer, control
                // falls through to the system lookup.
                M5.j_2.e("DNS custom timeout/falha em " + hostname + " \u2014 a usar DNS do sistema", "message");
            }
            List addresses;
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                M5.j_2.d(allByName, "getAllByName(hostname)");
                addresses = z5.i_2.j0(allByName);
            } catch (NullPointerException e) {
                Throwable unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
            return preferIpv4(addresses);
        } catch (Throwable thrown) {
            // Every throwable leaves through rethrow, so UnknownHostException escapes even though
            // m declares no checked exception.
            throw rethrow(thrown);
        }
    }

    // Keeps only IPv4 addresses, falling back to the full list when there are none.
    public static List preferIpv4(List addresses) {
        // A 4-byte raw address marks IPv4. Example: [v6, v4a, v4b] yields a new list [v4a, v4b],
        // while [v6] alone or an empty list returns the argument itself.
        ArrayList ipv4Addresses = new ArrayList<>();
        for (Object address : (Iterable) addresses) {
            if (((InetAddress) address).getAddress().length == 4) {
                ipv4Addresses.add(address);
            }
        }
        if (!ipv4Addresses.isEmpty()) {
            return ipv4Addresses;
        }
        return addresses;
    }

    /**
     * For each supertype whose classifier's a() is a class descriptor, adds owner.f of that class.
     * Other supertypes and null results are skipped, so the list can be shorter than the
     * supertypes.
     */
    @Override
    public Iterable n(Object obj) {
        a6.e_2 classDescriptor = (a6.e_2) obj;
        Z5.n_2 owner = (Z5.n_2) this.target;
        M5.j_2.e(owner, "this$0");
        Collection supertypes = classDescriptor.E().r();
        M5.j_2.d(supertypes, "it.typeConstructor.supertypes");
        Iterable iterable = (Iterable) supertypes;
        ArrayList result = new ArrayList();
        for (Object supertype : iterable) {
            a6.g classifier = ((P6.v_2) supertype).a0().q();
            n6.i_2 mapped = null;
            a6.g original = classifier != null ? classifier.a() : null;
            a6.e_2 superClass = original instanceof a6.e_2 ? (a6.e_2) original : null;
            if (superClass != null) {
                mapped = owner.f(superClass);
            }
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /**
     * Always returns insets. If they equal the stored layout.H, nothing else happens. Otherwise
     * they are stored, and layout.I records whether insets.d() is positive. The layout skips
     * drawing only when it has neither that top inset nor a background, then requests a new layout
     * pass.
     */
    @Override
    public v0_2 z(View view, v0_2 insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        if (!Objects.equals(layout.H, insets)) {
            layout.H = insets;
            int topInset = insets.d();
            int i = 0;
            boolean drawTopInset;
            if (topInset > 0) {
                drawTopInset = true;
            } else {
                drawTopInset = false;
            }
            layout.I = drawTopInset;
            layout.setWillNotDraw(!drawTopInset && layout.getBackground() == null);
            t0_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = layout.getChildCount();
                for (; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap viewMap = h0.O_2.a;
                    if (child.getFitsSystemWindows() && ((T.d) child.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Falls back to a new default G2.e_2 when target is null; that instance is not stored, so each
     * such call returns a different object.
     */
    @Override
    public G2.e_2 c() {
        G2.e_2 options = (G2.e_2) this.target;
        if (options != null) {
            return options;
        }
        return new G2.e_2();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so thrown propagates with its own type. The
        // RuntimeException return type only lets callers write throw rethrow(...); nothing is ever
        // returned.
        throw (T) thrown;
    }
}
