package app.certification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.company.core.component.FormItem;
import com.company.transport.R;
import com.company.transport.certification.BusinessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonObject;"}, mv = {1, 5, 1}, xi = 48)
public final class BusinessInfoBinder extends Lambda implements Function1 {
    public final BusinessActivity activity;

    public BusinessInfoBinder(BusinessActivity businessActivity) {
        super(1);
        this.activity = businessActivity;
    }

    @Override
    public Object invoke(Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        ToastUtils.handleResponse(jsonObject);
        this.activity.businessJson = jsonObject;
        if (jsonObject.has("logo")) {
            CharSequence string = ToastUtils.getString(jsonObject, "logo");
            if (string.length() > 0) {
                RequestManager with = Glide.with(this.activity);
                String string2 = ToastUtils.getString(jsonObject, "logo");
                with.asDrawable().load(string2).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) this.activity.findViewById(R.id.im_logo));
            }
        }
        View findViewById2 = this.activity.findViewById(R.id.tx_company);
        ((TextView) findViewById2).setText(ToastUtils.getString(jsonObject, "name"));
        View findViewById3 = this.activity.findViewById(R.id.item_job);
        ((FormItem) findViewById3).setContent(ToastUtils.getString(jsonObject, "myRole"));
        View findViewById4 = this.activity.findViewById(R.id.item_contact);
        ((FormItem) findViewById4).setContent(ToastUtils.getString(jsonObject, "consumerServicePhone"));
        View findViewById5 = this.activity.findViewById(R.id.item_company);
        ((FormItem) findViewById5).setContent(ToastUtils.getString(jsonObject, "name"));
        View findViewById6 = this.activity.findViewById(R.id.item_credit_code);
        ((FormItem) findViewById6).setContent(ToastUtils.getString(jsonObject, "creditCode"));
        View findViewById7 = this.activity.findViewById(R.id.item_address);
        ((FormItem) findViewById7).setContent(ToastUtils.getString(jsonObject, "fullAddress"));
        View findViewById8 = this.activity.findViewById(R.id.item_scope);
        ((FormItem) findViewById8).setContent(ToastUtils.getString(jsonObject, "businessScope"));
        if (ToastUtils.getInt(jsonObject, "licenseAgentStatus") == 3) {
            View findViewById9 = this.activity.findViewById(R.id.im_status);
            ((ImageView) findViewById9).setVisibility(View.VISIBLE);
        }
        JsonArray taxVos = jsonObject.getAsJsonArray("taxVos");
        View findViewById10 = this.activity.findViewById(R.id.ly_invoice);
        ((LinearLayout) findViewById10).removeAllViews();
        for (JsonElement next : taxVos) {
            BusinessActivity businessActivity = this.activity;
            JsonObject asJsonObject = next.getAsJsonObject();
            InvoiceItem invoiceItem = new InvoiceItem(businessActivity, asJsonObject);
            View findViewById11 = this.activity.findViewById(R.id.ly_invoice);
            ((LinearLayout) findViewById11).addView(invoiceItem);
        }
        View findViewById12 = this.activity.findViewById(R.id.tx_invoice);
        ((TextView) findViewById12).setVisibility(taxVos.size() > 0 ? 0 : 8);
        for (JsonElement next2 : jsonObject.getAsJsonArray("licenseVos")) {
            JsonObject asJsonObject2 = next2.getAsJsonObject();
            LinearLayout linearLayout = null;
            Button button = null;
            TextView textView = null;
            int i = ToastUtils.getInt(asJsonObject2, "status");
            if (Intrinsics.areEqual(ToastUtils.getString(asJsonObject2, "licenseType"), "005")) {
                button = (Button) this.activity.findViewById(R.id.bn_yyzz);
                textView = (TextView) this.activity.findViewById(R.id.tx_yyzz_status);
                linearLayout = (LinearLayout) this.activity.findViewById(R.id.ly_yyzz);
                // the photos value is read but not shown here
                ToastUtils.getString(asJsonObject2, "photos");
            }
            if (Intrinsics.areEqual(ToastUtils.getString(asJsonObject2, "licenseType"), "006")) {
                button = (Button) this.activity.findViewById(R.id.bn_dlys);
                textView = (TextView) this.activity.findViewById(R.id.tx_dlys_status);
                linearLayout = (LinearLayout) this.activity.findViewById(R.id.ly_dlys);
                // the photos value is read but not shown here
                ToastUtils.getString(asJsonObject2, "photos");
            }
            if (i != 0) {
                switch (i) {
                    case 1:
                    case 2:
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (button != null) {
                            button.setVisibility(View.GONE);
                        }
                        if (textView != null) {
                            textView.setTextColor(this.activity.getColor(R.color.yellow));
                        }
                        if (textView != null) {
                            textView.setText("待审核");
                        }
                        if (linearLayout == null) {
                            break;
                        } else {
                            linearLayout.setEnabled(false);
                            break;
                        }
                    case 3:
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (button != null) {
                            button.setVisibility(View.GONE);
                        }
                        if (textView != null) {
                            textView.setTextColor(this.activity.getColor(R.color.green));
                        }
                        if (textView == null) {
                            break;
                        } else {
                            textView.setText("已认证");
                            break;
                        }
                    case 4:
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (button != null) {
                            button.setVisibility(View.GONE);
                        }
                        if (textView != null) {
                            textView.setTextColor(this.activity.getColor(R.color.red_0));
                        }
                        if (textView == null) {
                            break;
                        } else {
                            textView.setText("已驳回");
                            break;
                        }
                    case 5:
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        if (button != null) {
                            button.setVisibility(View.GONE);
                        }
                        if (textView != null) {
                            textView.setTextColor(this.activity.getColor(R.color.red_0));
                        }
                        if (textView == null) {
                            break;
                        } else {
                            textView.setText("已过期");
                            break;
                        }
                }
            } else {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (button == null) {
                    continue;
                } else {
                    button.setVisibility(View.VISIBLE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
