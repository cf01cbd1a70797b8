package app.publish;

import kotlin.jvm.internal.Intrinsics;

// 第二步观察者
public final class Step2Observer implements f.s.u {
    public final PublishFormStep owner;

    /**
     * Keeps the owning form step; no null check is made.
     */
    public Step2Observer(PublishFormStep owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object data) {
        Intrinsics.throwUninitializedPropertyAccessException("item_preLinePrice");
        throw null;
    }
}
