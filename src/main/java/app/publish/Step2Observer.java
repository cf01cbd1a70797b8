/*
 * Re-renders its owner step on every change of the observed value; the delivered data itself is
 * not read.
 */
package app.publish;

import kotlin.jvm.internal.Intrinsics;

// 第二步观察者
public final class Step2Observer implements androidx.lifecycle.Observer {
    public final PublishFormStep owner;

    public Step2Observer(PublishFormStep owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        owner.updateView();
    }
}
