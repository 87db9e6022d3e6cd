/*
 * LiveData Observer that passes each value to a Function1 target. The kind only decides the type
 * the target is cast to: ToastMessageCallback for 0, no cast for 1 and MultiActionLambda
 * otherwise. A mismatched pairing therefore throws a ClassCastException at first use. Equality and
 * hashing go through the target, so wrappers around equal targets count as the same observer.
 */
package app.startup;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class WrappedCallback implements Observer {

    public final int kind;
    public final Function1 target;

    public WrappedCallback(int i, Function1 function1) {
        this.kind = i;
        this.target = function1;
    }

    @Override
    public final void onChanged(Object t) {
        // Passes the value on unchanged, and whatever invoke returns is discarded.
        switch (this.kind) {
            case 0:
                ((ToastMessageCallback) this.target).invoke(t);
                return;
            case 1:
                this.target.invoke(t);
                return;
            default:
                ((MultiActionLambda) this.target).invoke(t);
                return;
        }
    }

    /**
     * equals calls this to read the other wrapper's target.
     */
    public final Function1 getTarget() {
        switch (this.kind) {
            case 0:
                return (ToastMessageCallback) this.target;
            case 1:
                return this.target;
            default:
                return (MultiActionLambda) this.target;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Only another WrappedCallback can be equal. Its kind is not compared, only its
                // target.
                if (!(obj instanceof Observer) || !(obj instanceof WrappedCallback)) {
                    return false;
                }
                return ((ToastMessageCallback) this.target).equals(((WrappedCallback) obj).getTarget());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof WrappedCallback)) {
                    return false;
                }
                return this.target.equals(((WrappedCallback) obj).getTarget());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof WrappedCallback)) {
                    return false;
                }
                return ((MultiActionLambda) this.target).equals(((WrappedCallback) obj).getTarget());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashes the target, which matches equals, so equal wrappers get equal hash codes.
                return ((ToastMessageCallback) this.target).hashCode();
            case 1:
                return this.target.hashCode();
            default:
                return ((MultiActionLambda) this.target).hashCode();
        }
    }
}
