/*
 * Searches banks, or one bank's branches, in a bottom dialog and writes the tapped row into the
 * wallet account form. show stores the view model and bankCode, clears the search word and
 * searches. Each later word change searches again through the text watcher. search registers
 * showRows on the view model's bankList and calls searchBank with the current code and word.
 * showRows builds one tappable row per result, and choose writes that row's code and name into the
 * form, then closes the dialog.
 */
package com.company.transport.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.OnClickById;
import app.ui.BottomDialog;
import app.ui.Widget;
import app.util.CommonUtilKt;
import app.wallet.WalletAccountViewModel;

import com.company.transport.R;
import com.company.transport.wallet.WalletAccountActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;

/**
 * Search of the bank (bankCode null) or of a branch of the chosen bank for the wallet account: the
 * row tapped writes bankCode/bankName or bankBranchCode/bankBranchName into the form.
 */
public final class DialogSearchBank extends Widget {
    public final BottomDialog dialog;
    public final ViewGroup container;
    public final EditText wordEdit;
    public WalletAccountViewModel viewModel;
    /** The bank whose branches are searched; null while the bank itself is. */
    public String bankCode;

    public DialogSearchBank(Context context) {
        super(context);
        this.dialog = new BottomDialog(context, R.layout.dialog_search_bank);
        this.container = this.dialog.contentView.findViewById(R.id.ly_content);
        this.wordEdit = this.dialog.contentView.findViewById(R.id.et_word);
        // The watcher runs search on every text change. Before show has set a view model, search
        // returns at once.
        CommonUtilKt.bindTextWatcher(this.wordEdit, word -> {
            search();
            return Unit.INSTANCE;
        });
        setRoot(this.dialog.contentView);
    }

    /** Kotlin-default form: mask 2 leaves bankCode out (the bank search). */
    public static void show(DialogSearchBank dialog, WalletAccountViewModel viewModel, String bankCode, int mask) {
        // (mask & 2) tests a single bit, so a mask of 3 or 6 also drops the code, while 0 or 1
        // keeps it for the branch search.
        dialog.show(viewModel, (mask & 2) != 0 ? null : bankCode);
    }

    public void show(WalletAccountViewModel viewModel, String bankCode) {
        this.viewModel = viewModel;
        this.bankCode = bankCode;
        ((TextView) this.dialog.contentView.findViewById(R.id.tx_title)).setText(bankCode == null ? "选择开户银行" : "选择开户支行");
        // Clears the word left from the previous opening, so each opening starts with an empty
        // search.
        this.wordEdit.setText("");
        search();
        this.dialog.show();
    }

    private void search() {
        if (this.viewModel == null) {
            return;
        }
        // The observer is registered before each request is sent, so the rows in the response are
        // drawn by showRows.
        CommonUtilKt.observeArray(this.viewModel.bankList, this::showRows);
        this.viewModel.searchBank(this.bankCode, this.wordEdit.getText().toString());
    }

    private Unit showRows(JsonArray rows) {
        // Rows are rebuilt from scratch on every response, and an empty array leaves the list
        // empty.
        this.container.removeAllViews();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            TextView item = new TextView(this.context);
            item.setText(CommonUtilKt.getString(row, "name"));
            item.setTextColor(this.context.getColor(R.color.black));
            item.setTextSize(15f);
            item.setPadding(0, CommonUtilKt.dp2px(12f), 0, CommonUtilKt.dp2px(12f));
            // Each row's listener captures that row's own JSON object, so a tap chooses the row it
            // was drawn from.
            CommonUtilKt.bindTouchListener(item, v -> {
                choose(row);
                return Unit.INSTANCE;
            });
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.container.addView(item, new LinearLayout.LayoutParams(-1, -2));
        }
        return Unit.INSTANCE;
    }

    /** The bank's name shows in bankCode, the branch's in bankBranchCode; a new bank clears the branch. */
    private void choose(JsonObject row) {
        Activity activity = (Activity) this.context;
        String code = CommonUtilKt.getString(row, "code");
        String name = CommonUtilKt.getString(row, "name");
        if (this.bankCode == null) {
            // The codes are set with null views; only the name calls pass the form's views, which
            // is where the chosen names appear.
            this.viewModel.setFormValue(null, "bankCode", code);
            this.viewModel.setFormValue(activity.findViewById(R.id.bankCode), "bankName", name);
            this.viewModel.setFormValue(null, "bankBranchCode", "");
            this.viewModel.setFormValue(activity.findViewById(R.id.bankBranchCode), "bankBranchName", "");
        } else {
            this.viewModel.setFormValue(null, "bankBranchCode", code);
            this.viewModel.setFormValue(activity.findViewById(R.id.bankBranchCode), "bankBranchName", name);
        }
        close();
        // Only a WalletAccountActivity host has its step-1 button refreshed; any other host only
        // gets the form values.
        if (activity instanceof WalletAccountActivity) {
            WalletAccountActivity.updateStep1Button((WalletAccountActivity) activity);
        }
    }

    @OnClickById(id = "bn_close")
    public final void close() {
        this.dialog.close();
    }
}
