// Stand-in backend (stands in for the app's payment service and its bank, payment/compApp/v1/*):
// the company wallet's amounts, its virtual account, bank cards and the account application,
// all answered from the store.
package com.company.transport.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.post("/payment/compApp/v1/virtualBank/amountTotal", "wallet amounts {totalAmount, waitPayAmount, availableAmount, availableWithDrawlAmount, unAvailableWithDrawlAmount}", c -> {
            JsonObject w = wallet(c).orElse(new JsonObject());
            BigDecimal canDraw = Json.num(w, "availableWithDrawlAmount");
            BigDecimal cannotDraw = Json.num(w, "unAvailableWithDrawlAmount");
            BigDecimal waitPay = Json.num(w, "waitPayAmount");
            BigDecimal available = canDraw.add(cannotDraw);
            return Reply.ok(Json.obj("totalAmount", Json.money(available.add(waitPay)), "waitPayAmount", Json.money(waitPay),
                    "availableAmount", Json.money(available), "availableWithDrawlAmount", Json.money(canDraw),
                    "unAvailableWithDrawlAmount", Json.money(cannotDraw)));
        });

        r.post("/payment/compApp/v1/payBankCard/bankCardList", "the company's bank cards, filtered by {status?} → [{id,name,acctNo,icon,status}]", c -> {
            long company = c.companyId();
            String status = c.param("status");
            List<JsonObject> cards = c.store().table("bankCards").where(o -> Json.lng(o, "companyId") == company && Paging.equal("status", status).test(o));
            return Reply.ok(Json.arr(cards));
        });

        r.post("/payment/compApp/v1/payBankCard/bindCard", "binds a pending card ?id= (status → succeeded)", c -> {
            long company = c.companyId();
            long id = c.longParam("id", 0);
            JsonObject card = c.store().table("bankCards").get(id).filter(o -> Json.lng(o, "companyId") == company)
                    .orElseThrow(() -> Reply.bad("银行卡不存在"));
            if (Json.str(card, "status").equals("succeeded")) throw Reply.bad("该银行卡已绑定");
            return Reply.ok("绑定成功", c.store().table("bankCards").update(id, Json.obj("status", "succeeded")).orElseThrow());
        });

        // The app fetches the recharge account with POST like its neighbours (the first commit sent DELETE); any method is served.
        r.any("/payment/compApp/v1/virtualBank/getDetail", "the wallet's virtual account to transfer into {accountName, virtualBankCode, openBank}", c -> {
            JsonObject w = wallet(c).filter(o -> Json.bool(o, "opened")).orElseThrow(() -> Reply.bad("企业钱包尚未开通"));
            return Reply.ok(Json.obj("accountName", Json.str(w, "accountName"), "virtualBankCode", Json.str(w, "virtualBankCode"),
                    "openBank", Json.str(w, "openBank")));
        });

        r.post("/payment/compApp/v1/virtualBank/queryCompanyInfo", "company data for the wallet application (company, licence, last application and its status)", c -> {
            long company = c.companyId();
            JsonObject comp = c.store().table("companies").get(company).orElse(new JsonObject());
            JsonObject o = c.store().table("walletApplications").whereNewestFirst(a -> Json.lng(a, "companyId") == company).stream()
                    .findFirst().map(Json::copy).orElse(new JsonObject());
            o.remove("id");
            o.addProperty("companyName", Json.str(comp, "companyName"));
            if (!o.has("organizationCertNumber")) o.addProperty("organizationCertNumber", Json.str(comp, "creditCode"));
            if (!o.has("status")) o.addProperty("status", "");
            if (!o.has("remark")) o.addProperty("remark", "");
            return Reply.ok(o);
        });

        r.post("/payment/compApp/v1/virtualBank/companyApply", "submits the wallet application (lep*, bank*, certificates); status → auditing", c -> {
            long company = c.companyId();
            JsonObject form = c.json();
            String[][] required = {{"lepName", "请填写法人姓名"}, {"lepCardNo", "请填写法人身份证号"}, {"lepPhone", "请填写法人手机号"},
                    {"bankCode", "请选择开户银行"}, {"bankAcctNo", "请填写银行账号"}};
            for (String[] f : required) if (Json.str(form, f[0]).trim().isEmpty()) throw Reply.bad(f[1]);
            if (!Json.str(form, "lepPhone").matches("1\\d{10}")) throw Reply.bad("法人手机号格式不正确");
            if (!Json.str(form, "lepCardNo").matches("\\d{17}[\\dXx]")) throw Reply.bad("法人身份证号格式不正确");
            if (!Json.str(form, "bankAcctNo").matches("\\d{8,30}")) throw Reply.bad("银行账号格式不正确");
            if (!c.store().table("walletApplications").where(a -> Json.lng(a, "companyId") == company && Json.str(a, "status").equals("auditing")).isEmpty()) {
                throw Reply.bad("开户资料审核中，请勿重复提交");
            }
            JsonObject app = Json.copy(form);
            app.remove("id");
            app.addProperty("companyId", company);
            app.addProperty("status", "auditing");
            app.addProperty("remark", "");
            app.addProperty("createTime", Store.now());
            JsonObject saved = c.store().table("walletApplications").insert(app);
            String acct = Json.str(form, "bankAcctNo");
            if (c.store().table("bankCards").where(o -> Json.lng(o, "companyId") == company && Json.str(o, "acctNo").equals(acct)).isEmpty()) {
                c.store().table("bankCards").insert(Json.obj("companyId", company, "name", Json.str(form, "bankName"), "acctNo", acct,
                        "icon", Json.str(form, "bankCode"), "status", "binding"));
            }
            return Reply.ok("提交成功", Json.obj("id", Json.lng(saved, "id"), "status", "auditing"));
        });
        // Wallet home and withdrawal.
        r.post("/payment/compApp/v1/virtualBank/queryOpenBank", "open status of the company wallet {status, remark}: succeeded once opened, else the newest application's", c -> {
            long company = c.companyId();
            JsonObject last = c.store().table("walletApplications").whereNewestFirst(a -> Json.lng(a, "companyId") == company).stream()
                    .findFirst().map(Json::copy).orElse(new JsonObject());
            // the account form reads the last application back; page 2 while it is being audited, else the form
            last.remove("id");
            last.remove("companyId");
            last.addProperty("currentPage", Json.str(last, "status").equals("auditing") ? 2 : 1);
            if (wallet(c).filter(o -> Json.bool(o, "opened")).isPresent()) {
                last.addProperty("status", "succeeded");
                last.addProperty("remark", "");
            }
            last.addProperty("status", Json.str(last, "status"));
            last.addProperty("remark", Json.str(last, "remark"));
            return Reply.ok(last);
        });

        // The account form's bank and branch search.
        r.post("/payment/compApp/v1/payBankCard/bankList", "banks whose name holds {keyword} → [{code,name}]", c ->
                Reply.ok(Json.arr(c.store().table("banks").where(Paging.search(c.param("keyword"), "name")))));

        r.post("/payment/compApp/v1/payBankCard/bankBranchList", "branches of {bankCode} whose name holds {keyword} → [{code,name}]", c -> {
            String bank = c.param("bankCode");
            return Reply.ok(Json.arr(c.store().table("bankBranches").where(o -> Json.str(o, "bankCode").equals(bank)
                    && Paging.search(c.param("keyword"), "name").test(o))));
        });

        r.post("/payment/compApp/v1/virtualBank/withdraw", "withdraws {cardId, amount} to a bound card: at most availableWithDrawlAmount, which it lowers", c -> {
            long company = c.companyId();
            JsonObject form = c.json();
            JsonObject w = wallet(c).filter(o -> Json.bool(o, "opened")).orElseThrow(() -> Reply.bad("企业钱包尚未开通"));
            long cardId = Json.lng(form, "cardId");
            c.store().table("bankCards").get(cardId).filter(o -> Json.lng(o, "companyId") == company && Json.str(o, "status").equals("succeeded"))
                    .orElseThrow(() -> Reply.bad("请选择已绑定的银行卡"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(Json.str(form, "amount"));
            } catch (NumberFormatException e) {
                throw Reply.bad("提现金额格式不正确");
            }
            BigDecimal canDraw = Json.num(w, "availableWithDrawlAmount");
            if (amount.signum() <= 0) throw Reply.bad("提现金额须大于0");
            if (amount.compareTo(canDraw) > 0) throw Reply.bad("提现金额超过可提现金额");
            c.store().table("wallets").update(Json.lng(w, "id"), Json.obj("availableWithDrawlAmount", Json.money(canDraw.subtract(amount))));
            JsonObject saved = c.store().table("withdrawals").insert(Json.obj("companyId", company, "cardId", cardId,
                    "amount", Json.money(amount), "status", "processing", "createTime", Store.now()));
            return Reply.ok("提现申请已提交", saved);
        });
    }

    private static Optional<JsonObject> wallet(Call c) {
        long company = c.companyId();
        return c.store().table("wallets").by("companyId", company);
    }
}
