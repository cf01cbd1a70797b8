package app.publish;

import com.company.transport.publish.SourcePublishActivity;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class ShowIssueDialogAction extends Lambda implements Function0 {
    public final SourcePublishActivity activity;

    @Override
    public final Object invoke() {
        if (this.activity.getPublishViewModel().getSaveStep() < 3) {
            this.activity.getPublishViewModel().submit(new FinishActivityAction(this.activity));
        } else {
            this.activity.getPublishViewModel().validate(new SourcePublishHandler(this.activity), true, 0);
        }
        return Unit.INSTANCE;
    }

    public ShowIssueDialogAction(SourcePublishActivity activity) {
        super(0);
        this.activity = activity;
    }
}
