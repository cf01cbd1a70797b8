/*
 * Shows the detail of one pickup, found by the serialNumber extra. initViewModel starts a load in
 * the view model's coroutine scope and passes the callback the resulting JSON object. The callback
 * fills the header texts and the tonnage and time items, then adds one PickupUserView for each
 * element of pickUpGoodsInfoCompAppListVos. Finally it builds the PickupDialog and its
 * BottomDialog from the same object. Every user entry's click shows that one shared dialog.
 */
package com.company.transport.pickup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.company.core.activity.BaseActivity;
import com.company.core.base.SimpleData;
import com.company.core.component.TitleText;
import app.ui.BottomDialog;
import app.ui.util.ToastUtils;
import app.util.CommonUtilKt;
import com.company.transport.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import h.e.c.pickup.GetInfoCoroutineKt;
import h.e.c.pickup.PickupDialog;
import h.e.c.pickup.PickupItemClickAction;
import h.e.c.pickup.PickupUserView;
import h.e.c.pickup.PickupViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PickupMoreActivity extends BaseActivity {
   /**
    * Stays null until the load callback runs, and is replaced each time the callback runs.
    */
   public PickupDialog dialog;
   public PickupViewModel pickupViewModel;

   @Override
   public void initViewModel() {
      String serialNumber = this.getIntent().getStringExtra("serialNumber");
      // Starting the activity without serialNumber throws NullPointerException here, before any
      // view model is created.
      Intrinsics.checkNotNull(serialNumber);
      PickupViewModel viewModel = new ViewModelProvider(this).get(PickupViewModel.class);
      this.pickupViewModel = viewModel;
      Function1<SimpleData<JsonObject>, Unit> callback = it -> {
         JsonObject result = it.getData();
         // A response without data throws here, before any view is filled.
         Intrinsics.checkNotNull(result);
         ((TextView)PickupMoreActivity.this.findViewById(R.id.tx_originSn)).setText(Intrinsics.stringPlus("订单号 ", ToastUtils.getString(result, "originSn")));
         ((TextView)PickupMoreActivity.this.findViewById(R.id.tx_loadFullAddress)).setText(ToastUtils.getString(result, "loadingPlace"));
         ((TextView)PickupMoreActivity.this.findViewById(R.id.tx_unloadFullAddress)).setText(ToastUtils.getString(result, "unloadingPlace"));
         ((TitleText)PickupMoreActivity.this.findViewById(R.id.item_tonnes)).setContent(ToastUtils.formatTonnes(ToastUtils.getString(result, "tonnes")));
         ((TitleText)PickupMoreActivity.this.findViewById(R.id.item_time)).setContent(ToastUtils.getString(result, "time"));
         // Counts entries from 0 and passes the position to each PickupUserView along with its
         // element.
         int index = 0;
         for (JsonElement item : result.getAsJsonArray("pickUpGoodsInfoCompAppListVos")) {
            // Gson's getAsJsonObject throws IllegalStateException if an element is not a JSON
            // object.
            PickupUserView users = new PickupUserView(PickupMoreActivity.this, item.getAsJsonObject(), index);
            ((LinearLayout)PickupMoreActivity.this.findViewById(R.id.ly_users)).addView(users);
            // An entry opens the pickup dialog (built below, from the same result)
            CommonUtilKt.onClick(users, view -> {
               // Reads the dialog field when the click happens, not when the listener is made, so
               // it sees the dialog created after this loop.
               PickupMoreActivity.this.dialog.bottomDialog.show();
               return Unit.INSTANCE;
            });
            index++;
         }

         PickupMoreActivity.this.dialog = new PickupDialog(PickupMoreActivity.this, result);
         PickupDialog pickupDialog = PickupMoreActivity.this.dialog;
         Intrinsics.checkNotNull(pickupDialog);
         // The BottomDialog uses the PickupDialog's own context and the dialog_pickup layout;
         // withView then attaches a PickupItemClickAction that holds the PickupDialog.
         BottomDialog bottomDialog = new BottomDialog(pickupDialog.context, R.layout.dialog_pickup);
         pickupDialog.bottomDialog = bottomDialog;
         bottomDialog.withView(new PickupItemClickAction(pickupDialog));
         return Unit.INSTANCE;
      };
      // loads the pickup detail in the view model's scope
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetInfoCoroutineKt.getInfoCoroutine(scope, viewModel, serialNumber, callback, continuation));
   }

   public PickupMoreActivity() {
      super(R.layout.activity_pickup_more);
   }

   /**
    * Left empty because the load callback fills every view once the data arrives.
    */
   @Override
   public void initViews() {
   }
}
