/*
 * A no-argument callback built with the Workbench fragment: invoking it opens the cargo-source
 * publish screen, using that fragment both for the intent's context and to start it.
 */
package app.home;

import android.content.Intent;

import com.company.transport.publish.SourcePublishActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The Workbench's source tile (im_source): publishes a cargo source. */
public final class SourceNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final WorkFragment this$0;

    public SourceNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.this$0.startActivity(new Intent(this.this$0.getContext(), SourcePublishActivity.class));
        // Function0<Unit> must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
