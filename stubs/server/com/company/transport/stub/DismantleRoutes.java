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
    }
}
