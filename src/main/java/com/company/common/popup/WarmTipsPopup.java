package com.company.common.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.transport.R;
import com.company.transport.web.WebActivity;

import app.activity.ActivityRegistry;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001:\u0001\u001cB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\b\u0010\u0017\u001a\u00020\u0018H\u0016J\b\u0010\u0019\u001a\u00020\u001aH\u0014J\b\u0010\u001b\u001a\u00020\u001aH\u0014R\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\r\u0010\u000eR\u001b\u0010\u0011\u001a\u00020\f8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0013\u0010\u0010\u001a\u0004\b\u0012\u0010\u000eR\u001b\u0010\u0014\u001a\u00020\f8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0016\u0010\u0010\u001a\u0004\b\u0015\u0010\u000e¨\u0006\u001d"}, d2 = {"Lcom/company/common/popup/WarmTipsPopup;", "Lrazerdp/basepopup/BasePopupWindow;", "mContext", "Landroid/content/Context;", "(Landroid/content/Context;)V", "onPopupCallBack", "Lcom/company/common/popup/OnPopupCallBack;", "getOnPopupCallBack", "()Lcom/company/common/popup/OnPopupCallBack;", "setOnPopupCallBack", "(Lcom/company/common/popup/OnPopupCallBack;)V", "tvCancel", "Landroid/widget/TextView;", "getTvCancel", "()Landroid/widget/TextView;", "tvCancel$delegate", "Lkotlin/Lazy;", "tvContentInfo", "getTvContentInfo", "tvContentInfo$delegate", "tvSure", "getTvSure", "tvSure$delegate", "onCreateContentView", "Landroid/view/View;", "onCreateDismissAnimation", "Landroid/view/animation/Animation;", "onCreateShowAnimation", "XieYiClick", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class WarmTipsPopup extends BasePopupWindow {
    public OnPopupCallBack onPopupCallBack;
    public final Lazy tvCancel;
    public final Lazy tvContentInfo;
    public final Lazy tvSure;

    @Metadata(d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n"}, d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, mv = {1, 5, 1}, xi = 48)
    final class TvContentInfoLazyInit extends Lambda implements Function0 {
        TvContentInfoLazyInit() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return (TextView) WarmTipsPopup.this.findViewById(R.id.tv_content_info);
        }
    }

    @Metadata(d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n"}, d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, mv = {1, 5, 1}, xi = 48)
    final class TvSureLazyInit extends Lambda implements Function0 {
        TvSureLazyInit() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return (TextView) WarmTipsPopup.this.findViewById(R.id.tv_sure);
        }
    }

    @Metadata(d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n"}, d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, mv = {1, 5, 1}, xi = 48)
    final class TvCancelLazyInit extends Lambda implements Function0 {
        TvCancelLazyInit() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            return (TextView) WarmTipsPopup.this.findViewById(R.id.tv_cancel);
        }
    }

    public WarmTipsPopup(Context mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        setContentView(onCreateContentView());
        this.tvContentInfo = kotlin.LazyKt.lazy(new TvContentInfoLazyInit());
        this.tvSure = kotlin.LazyKt.lazy(new TvSureLazyInit());
        this.tvCancel = kotlin.LazyKt.lazy(new TvCancelLazyInit());
        setOutSideDismiss(false);
        setBlurBackgroundEnable(false, null);
        setBackPressEnable(false);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 17);
        getTvContentInfo().setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("感谢您信任并使用示例通企业端！我们依据最感谢您信任并使用示例通企业端！我们依据最新的法律要求更新了《隐私协议》（点击了解更新后的详细内容），特向您推送本提示，请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");
        // The clickable range 49..55 is the 《隐私协议》 part of the text
        spannableStringBuilder.setSpan(new PrivacyLinkSpan(), 49, 55, 33);
        getTvContentInfo().setMovementMethod(LinkMovementMethod.getInstance());
        getTvContentInfo().setText(spannableStringBuilder);
        Object cancelValue = this.tvCancel.getValue();
        Intrinsics.checkNotNullExpressionValue(cancelValue, "<get-tvCancel>(...)");
        View cancelView = (TextView) cancelValue;
        cancelView.setOnClickListener(new CloseClickListener(600L, cancelView, this));
        Object sureValue = this.tvSure.getValue();
        Intrinsics.checkNotNullExpressionValue(sureValue, "<get-tvSure>(...)");
        View sureView = (TextView) sureValue;
        sureView.setOnClickListener(new ConfirmClickListener(600L, sureView, this));
    }

    public final TextView getTvContentInfo() {
        Object value = this.tvContentInfo.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tvContentInfo>(...)");
        return (TextView) value;
    }

    public View onCreateContentView() {
        View viewF = createPopupById(R.layout.popup_warm_tips);
        Intrinsics.checkNotNullExpressionValue(viewF, "createPopupById(R.layout.popup_warm_tips)");
        return viewF;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -350.0f);
        translateAnimation.setDuration(450L);
        translateAnimation.setInterpolator(new OvershootInterpolator(-4.0f));
        return translateAnimation;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animation onCreateShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -350.0f, 0.0f);
        translateAnimation.setDuration(450L);
        translateAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        return translateAnimation;
    }

    @Metadata(d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tH\u0016¨\u0006\n"}, d2 = {"Lcom/company/common/popup/WarmTipsPopup$XieYiClick;", "Landroid/text/style/ClickableSpan;", "()V", "onClick", "", "widget", "Landroid/view/View;", "updateDrawState", "ds", "Landroid/text/TextPaint;", "app_release"}, mv = {1, 5, 1}, xi = 48)
    public static final class PrivacyLinkSpan extends ClickableSpan {
        @Override // android.text.style.ClickableSpan
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            ActivityRegistry registry = ActivityRegistry.INSTANCE;
            Map map = kotlin.collections.MapsKt.mapOf(new Pair<>("webUrl", "https://docs.example/%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html"), new Pair<>("navTitle", "隐私协议"));
            Intrinsics.checkNotNullParameter(WebActivity.class, "clazz");
            Intrinsics.checkNotNullParameter(map, "params");
            // Opens the web page from the most recently started activity
            List<Activity> activities = ActivityRegistry.activities;
            Activity activity = activities.get(kotlin.collections.CollectionsKt.getLastIndex(activities));
            Intent intent = new Intent(activity, WebActivity.class);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Pair[] pairs = new Pair[1];
                Object entryKey = entry.getKey();
                Object entryValue = entry.getValue();
                pairs[0] = new Pair<>(entryKey, entryValue);
                Intrinsics.checkNotNullParameter(intent, "<this>");
                Intrinsics.checkNotNullParameter(pairs, "extras");
                int i = 0;
                while (i < 1) {
                    Pair pair = pairs[i];
                    i++;
                    String extraName = (String) pair.getFirst();
                    Object extraValue = pair.getSecond();
                    if (extraValue instanceof Integer) {
                        intent.putExtra(extraName, ((Number) extraValue).intValue());
                        continue;
                    }
                    if (extraValue instanceof Byte) {
                        intent.putExtra(extraName, ((Number) extraValue).byteValue());
                        continue;
                    }
                    if (extraValue instanceof Character) {
                        intent.putExtra(extraName, ((Character) extraValue).charValue());
                        continue;
                    }
                    if (extraValue instanceof Long) {
                        intent.putExtra(extraName, ((Number) extraValue).longValue());
                        continue;
                    }
                    if (extraValue instanceof Float) {
                        intent.putExtra(extraName, ((Number) extraValue).floatValue());
                        continue;
                    }
                    if (extraValue instanceof Short) {
                        intent.putExtra(extraName, ((Number) extraValue).shortValue());
                        continue;
                    }
                    if (extraValue instanceof Double) {
                        intent.putExtra(extraName, ((Number) extraValue).doubleValue());
                        continue;
                    }
                    if (extraValue instanceof Boolean) {
                        intent.putExtra(extraName, ((Boolean) extraValue).booleanValue());
                        continue;
                    }
                    if (extraValue instanceof Bundle) {
                        intent.putExtra(extraName, (Bundle) extraValue);
                        continue;
                    }
                    if (extraValue instanceof String) {
                        intent.putExtra(extraName, (String) extraValue);
                        continue;
                    }
                    if (extraValue instanceof int[]) {
                        intent.putExtra(extraName, (int[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof byte[]) {
                        intent.putExtra(extraName, (byte[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof char[]) {
                        intent.putExtra(extraName, (char[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof long[]) {
                        intent.putExtra(extraName, (long[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof float[]) {
                        intent.putExtra(extraName, (float[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof short[]) {
                        intent.putExtra(extraName, (short[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof double[]) {
                        intent.putExtra(extraName, (double[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof boolean[]) {
                        intent.putExtra(extraName, (boolean[]) extraValue);
                        continue;
                    }
                    if (extraValue instanceof CharSequence) {
                        intent.putExtra(extraName, (CharSequence) extraValue);
                        continue;
                    }
                    if (extraValue instanceof Parcelable) {
                        intent.putExtra(extraName, (Parcelable) extraValue);
                        continue;
                    }
                    if (extraValue instanceof Object[]) {
                        Object[] array = (Object[]) extraValue;
                        if (array instanceof String[]) {
                            intent.putExtra(extraName, (String[]) extraValue);
                            continue;
                        }
                        if (array instanceof Parcelable[]) {
                            intent.putExtra(extraName, (Parcelable[]) extraValue);
                            continue;
                        }
                        if (array instanceof CharSequence[]) {
                            intent.putExtra(extraName, (CharSequence[]) extraValue);
                            continue;
                        }
                        intent.putExtra(extraName, (Serializable) extraValue);
                    }
                }
            }
            activity.startActivity(intent);
        }

        @Override // android.text.style.CharacterStyle
        public void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            ds.setColor(Color.parseColor("#2682D6"));
        }
    }
}
