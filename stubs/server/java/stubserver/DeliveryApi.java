// Stand-in for the app's API server (stubs/, not part of the app): delivery addresses (contract
// section 9 and user/deliverys) - one default per user, region names from the seed's region table.
package stubserver;

import static stubserver.Router.obj;

import java.util.ArrayList;
import java.util.List;

import stubserver.State.Address;

class DeliveryApi {
    static void register(Router r, State s) {
        r.user("user/deliverys", q -> {
            List<Address> all = new ArrayList<>(mine(s, q));
            all.sort((a, b) -> b.is_default.compareTo(a.is_default));
            return obj("count", String.valueOf(all.size()), "list", Router.slice(all, q.page("page")));
        });
        r.user("delivery/edit", q -> {
            List<Address> list = mine(s, q);
            Address a = q.p("delivery_id").isEmpty() ? new Address() : find(list, q.p("delivery_id"));
            if (q.p("reciver_name").isEmpty()) throw new ApiError(400, "请填写收货人");
            if (q.p("telphone").isEmpty()) throw new ApiError(400, "请填写联系电话！");
            if (q.p("province_id").isEmpty()) throw new ApiError(400, "请填写所在地区！");
            if (q.p("delivery_detail").isEmpty()) throw new ApiError(400, "请填写详细的收货地址！");
            a.reciver_name = q.p("reciver_name");
            a.telphone = q.p("telphone");
            a.province_id = q.p("province_id");
            a.prov_name = s.region(a.province_id);
            a.city_id = q.p("city_id");
            a.city_name = s.region(a.city_id);
            a.area_id = q.p("area_id");
            a.area_name = s.region(a.area_id);
            a.delivery_detail = q.p("delivery_detail");
            if (a.delivery_id == null) {
                a.delivery_id = s.newId();
                list.add(0, a);
            }
            if (q.p("is_default").equals("1") || list.size() == 1) makeDefault(list, a);
            else a.is_default = "0";
            q.message = "保存成功";
            return null;
        });
        r.user("delivery/del", q -> {
            List<Address> list = mine(s, q);
            Address a = find(list, q.p("delivery_id"));
            list.remove(a);
            if (a.is_default.equals("1") && !list.isEmpty()) makeDefault(list, list.get(0));
            q.message = "删除成功";
            return null;
        });
        r.user("delivery/setDefault", q -> {
            List<Address> list = mine(s, q);
            makeDefault(list, find(list, q.p("delivery_id")));
            q.message = "设置成功";
            return null;
        });
    }

    /** The caller's addresses, newest first. */
    static List<Address> mine(State s, Router.Req q) {
        return s.addresses.computeIfAbsent(q.need().customer_id, k -> new ArrayList<>());
    }

    static Address find(List<Address> list, String id) {
        for (Address a : list) if (a.delivery_id.equals(id)) return a;
        throw new ApiError(400, "地址不存在");
    }

    private static void makeDefault(List<Address> list, Address a) {
        for (Address x : list) x.is_default = x == a ? "1" : "0";
    }
}
