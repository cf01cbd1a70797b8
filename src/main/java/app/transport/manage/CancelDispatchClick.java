package app.transport.manage;

import android.view.View;

import app.ui.ConfirmDialog;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonObject;

@Metadata(
   mv = {1, 5, 1},
   xi = 48,
   d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n",
   d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}
)
public final class CancelDispatchClick extends Lambda<Unit> implements Function1<View, Unit> {
   public final SourcePresenter presenter;
   public final JsonObject item;

   public CancelDispatchClick(SourcePresenter presenter, JsonObject item) {
      super(1);
      this.presenter = presenter;
      this.item = item;
   }

   @Override
   public Unit invoke(View it) {
      ConfirmDialog.data(this.presenter.confirmDialog, it, "撤销指派", "是否撤销指派订单?", "考虑一下", "撤销指派", new CancelDispatchAction(this.presenter, this.item), null, 64);
      return Unit.INSTANCE;
   }
}
