/*
 * Re-renders its owner step whenever the observed value changes, ignoring the new data; the view
 * model it holds is only stored.
 */
package app.publish;

// 第一步观察者
public final class Step1Observer implements androidx.lifecycle.Observer {
    public final PublishFormStep owner;
    public final SourcePublishViewModel viewModel;

    public Step1Observer(PublishFormStep owner, SourcePublishViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object data) {
        owner.updateView();
    }
}
