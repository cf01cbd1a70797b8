// Stand-in backend (stands in for the app's dismantle service, product/compApp/v1/contracts/*): the
// contracts a company holds and may dismantle (拆转), seeded under "inventories".
package com.company.transport.stub;

import com.google.gson.JsonObject;

import java.util.List;

final class DismantleRoutes {
    private DismantleRoutes() {
    }

    static void register(Router r, StubBackend b) {
        r.get("/product/compApp/v1/contracts/inventory", "contracts of the company that can be dismantled, paged (query page/pageSize), newest first → [Inventory]", c -> {
            long company = c.companyId();
            List<JsonObject> list = c.store().table("inventories").whereNewestFirst(o -> Json.lng(o, "companyId") == company
                    && Json.integer(o, "remainTrainNum") > 0);
            return Reply.ok(Paging.slice(list, c));
        });

        r.post("/product/compApp/v1/contracts/inventory/unsubscribe/{serialNumber}", "gives a held contract back (退订): it leaves the company's dismantle list", c -> {
            long company = c.companyId();
            String serialNumber = c.var("serialNumber");
            int removed = c.store().table("inventories").deleteWhere(o -> Json.lng(o, "companyId") == company
                    && Json.str(o, "serialNumber").equals(serialNumber));
            if (removed == 0) throw Reply.bad("合同不存在");
            return Reply.ok("退订成功", null);
        });
    }
}
