package app.transport.manage;

import android.content.Intent;
import android.view.View;

import com.company.transport.freight.FreightInviteActivity;

import app.ui.util.ToastUtils;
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
public final class FreightInviteClick extends Lambda<Unit> implements Function1<View, Unit> {
   public final int inviteCount;
   public final FreightManageAdapter fragment;
   public final JsonObject item;

   public FreightInviteClick(int inviteCount, FreightManageAdapter fragment, JsonObject item) {
      super(1);
      this.inviteCount = inviteCount;
      this.fragment = fragment;
      this.item = item;
   }

   @Override
   public Unit invoke(View it) {
      if (this.inviteCount > 0) {
         Intent intent = new Intent(this.fragment.getHostContext(), FreightInviteActivity.class);
         intent.putExtra("from", "manage");
         intent.putExtra("serialNumber", this.item.get("serialNumber").getAsString());
         this.fragment.getHostContext().startActivity(intent);
      } else {
         ToastUtils.showToast(this.fragment.getHostContext(), "当前暂无邀约", null);
      }

      return Unit.INSTANCE;
   }
}
