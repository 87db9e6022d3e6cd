package app.startup;

import androidx.fragment.app.u_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every constructor ends in the boolean one, so listeners is never null. enabled defaults to true
 * for a FontScaleBaseActivity owner and false for a plain Object owner.
 */
public final class ObserverHolder {
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public M5.i_2 listener;
    public int tag;
    public Object owner;

    public ObserverHolder(FontScaleBaseActivity fontScaleBaseActivity, int i) {
        this(true);
        this.tag = i;
        this.owner = fontScaleBaseActivity;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
        // The listener is notified after enabled changes, so it sees the new value. It is called
        // even when the value did not change.
        M5.i_2 listener = this.listener;
        if (listener != null) {
            ((L5.a_2) listener).b();
        }
    }

    public ObserverHolder(u_2 u_2, boolean z, int i) {
        this(z);
        this.tag = i;
        this.owner = u_2;
    }

    public ObserverHolder(Object obj, int i) {
        this(false);
        this.tag = i;
        this.owner = obj;
    }

    public ObserverHolder(boolean z) {
        this.enabled = z;
        this.listeners = new CopyOnWriteArrayList();
    }
}
