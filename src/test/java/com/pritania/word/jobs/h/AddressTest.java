/*
 * Drives the shopping-address screens under Robolectric against the test server, reaching them
 * through the Me tab, then settings, then the address list. Each test logs in a user made for it
 * with newUser. It builds every next screen by tapping a view and replaying the intent that tap
 * started, which is what open does. It then checks both the rows the list shows and the
 * State.Address records the server holds. Server state is always read or seeded while holding the
 * State object's lock. The list is brought back with backTo so that it reloads as it would on
 * resume.
 */
package com.pritania.word.jobs.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.pritania.word.AppRun;
import com.pritania.word.R;
import com.pritania.word.activity.AddAddressActivity;
import com.pritania.word.activity.EditAddressActivity;
import com.pritania.word.activity.SelectAndAdminAddressActivity;
import com.pritania.word.activity.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MeJobs {

    /** H18: settings -> addresses -> add: name, phone, region picker, detail, default; the list shows it. */
    @Test
    public void addAddressFromSettings() {
        // A phone number of its own gives this test a user with no addresses yet, so
        // stored(u).get(0) below can only be the one added here.
        State.User u = newUser("13900080031");
        SelectAndAdminAddressActivity list = addresses();
        AddAddressActivity add = open(list, R.id.add_address, AddAddressActivity.class);
        type(add, R.id.ed_address_name, "王小明");
        type(add, R.id.ed_address_phone, "13912345678");
        add.findViewById(R.id.linear_edit_address).performClick();
        // Sets the province, city and area wheels to positions 3, 1 and 0 and confirms; the next
        // assertion shows the region text those positions produce, with its parts separated by
        // spaces.
        pick(3, 1, 0);
        assertEquals("福建省 厦门市 思明区", text(add, R.id.ed_address_address));
        type(add, R.id.ed_address_full_address, "环岛路1号");
        ((CompoundButton) add.findViewById(R.id.switchCompat)).setChecked(true);
        add.findViewById(R.id.address_save).performClick();
        // The add screen closes only after a save it accepted, so finishing here means the request
        // went through.
        assertTrue(finishes(add));

        State.Address a = stored(u).get(0);
        // Every saved field is joined into one string, so a failure shows all of them at once; the
        // trailing 1 is is_default, set by turning the switch on before saving.
        assertEquals("王小明|13912345678|350000 350200 350203|福建省厦门市思明区|环岛路1号|1", a.reciver_name + "|" + a.telphone + "|"
                + a.province_id + " " + a.city_id + " " + a.area_id + "|" + a.prov_name + a.city_name + a.area_name + "|" + a.delivery_detail + "|" + a.is_default);
        // The list is paused and resumed as if the add screen had closed over it; that is what
        // makes it show the new row.
        backTo(list);
        assertEquals("王小明", rowText(list, 0, R.id.tv_select_address_name));
        assertEquals("福建省厦门市思明区环岛路1号", rowText(list, 0, R.id.tv_select_address));
    }

    /** H19: a row's edit button opens the address prefilled; the changed detail is saved under the same id. */
    @Test
    public void editAddress() {
        State.User u = newUser("13900080032");
        // Seeded straight into server state with is_default "1", which is why the edit screen must
        // open with its switch checked.
        State.Address a = address(u, "李四", "1");
        SelectAndAdminAddressActivity list = addresses();
        // Taps the edit control inside row 0 and opens the screen it starts, prefilled from that
        // row.
        EditAddressActivity edit = openRow(list, 0, R.id.tv_select_address_editor, EditAddressActivity.class);
        assertEquals("李四", text(edit, R.id.ed_address_name));
        assertEquals("广东省 深圳市 宝安区", text(edit, R.id.ed_address_address));
        assertTrue(((CompoundButton) edit.findViewById(R.id.switchCompat)).isChecked());
        type(edit, R.id.ed_address_full_address, "宝安大道100号");
        // On the edit screen the save control has the id feedback_send.
        edit.findViewById(R.id.feedback_send).performClick();
        assertTrue(finishes(edit));
        assertEquals(1, stored(u).size());
        // a is the object held in server state, so this reads what the edit saved; together with
        // the size check it shows the address was changed in place and not added again.
        assertEquals("宝安大道100号", a.delivery_detail);
        backTo(list);
        assertEquals("广东省深圳市宝安区宝安大道100号", rowText(list, 0, R.id.tv_select_address));
    }

    /** H17: manage mode, another address made the default, one deleted after the confirmation. */
    @Test
    public void manageAddressesSetDefaultAndDelete() {
        State.User u = newUser("13900080033");
        State.Address first = address(u, "甲", "1");
        State.Address second = address(u, "乙", "0");
        SelectAndAdminAddressActivity list = addresses();
        // Two addresses give three adapter items: the adapter counts one more item than there are
        // stored addresses, and after the delete below it drops to 2.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.select_address_recyclerView)).getAdapter().getItemCount());
        assertEquals("甲", rowText(list, 0, R.id.tv_select_address_name));
        // Turns manage mode on, off with Finished, and on again, so the title button's label has
        // to switch both ways.
        tap(list, "管理");
        tap(list, "Finished");
        tap(list, "管理");

        // Row 1 is the non-default address at first; making it the default moves it to row 0, as
        // the assertions below check.
        row(list, 1).findViewById(R.id.iv_select_address_default).performClick();
        AppRun.pump(800);
        assertEquals("1", second.is_default);
        assertEquals("0", first.is_default);
        assertEquals("乙", rowText(list, 0, R.id.tv_select_address_name));

        // After the reorder, row 1 holds the former default, which is the one deleted here.
        row(list, 1).findViewById(R.id.tv_select_address_del).performClick();
        // The delete waits for a dialog; Confirm is looked up among the views of the newest
        // dialog's window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        AppRun.pump(800);
        assertEquals(1, stored(u).size());
        assertEquals("乙", stored(u).get(0).reciver_name);
        // One address left plus the extra item gives 2.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.select_address_recyclerView)).getAdapter().getItemCount());
    }

    /** H18 checks, in the order the form makes them: each mistake gets its toast and nothing is sent. */
    @Test
    public void addAddressRefusesIncompleteForms() {
        State.User u = newUser("13900080034");
        AddAddressActivity add = open(addresses(), R.id.add_address, AddAddressActivity.class);
        // The first check run on an empty form is the name, which shows this toast.
        save(add, "Contact number");
        // Nine characters, one over the 8-character limit the toast names.
        type(add, R.id.ed_address_name, "欧阳一二三四五六七");
        save(add, "姓名不能超过8个字符！");
        type(add, R.id.ed_address_name, "欧阳小明");
        save(add, "请填写联系电话！");
        // Seven digits are refused as a phone number.
        type(add, R.id.ed_address_phone, "1234567");
        save(add, "请填写正确的电话号码");
        type(add, R.id.ed_address_phone, "13912345678");
        save(add, "请填写所在地区！");
        add.findViewById(R.id.linear_edit_address).performClick();
        // With a region picked, only the detail is missing, so the last check shows its own toast.
        pick(4, 1, 3);
        save(add, "请填写详细的收货地址！");
        // Every rejected save left the screen open and stored nothing.
        assertFalse(add.isFinishing());
        assertTrue(stored(u).isEmpty());
    }

    // ---- steps

    private static SelectAndAdminAddressActivity addresses() {
        // Two hops: a control on the Me tab opens settings, and the shopping-address entry there
        // opens the list.
        SetActivity set = open(meTab(), R.id.fragment_me_back, SetActivity.class);
        return open(set, R.id.me_shopping_address, SelectAndAdminAddressActivity.class);
    }

    private static void save(AddAddressActivity add, String toast) {
        add.findViewById(R.id.address_save).performClick();
        // Pumps briefly so the toast is posted; only the latest toast is compared, so each call
        // checks what that one save produced.
        AppRun.pump(50);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static View row(SelectAndAdminAddressActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.select_address_recyclerView);
        // Measures and lays out at a fixed 1080 by 4000 size so view holders exist; a position
        // that falls outside that height has no holder, and itemView would fail on null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String rowText(SelectAndAdminAddressActivity list, int i, int id) {
        return ((android.widget.TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static <T extends android.app.Activity> T openRow(SelectAndAdminAddressActivity list, int i, int id, Class<T> screen) {
        return open(list, row(list, i).findViewById(id), screen);
    }

    private static List<State.Address> stored(State.User u) {
        State s = AppRun.server.state();
        synchronized (s) {
            // Returns the server's own list while it exists, so later reads see later changes; a
            // user with no addresses gets a new empty list that is not stored.
            return s.addresses.getOrDefault(u.customer_id, new java.util.ArrayList<>());
        }
    }

    /** An address of the user's own, made on the stand-in as the add screen would. */
    private static State.Address address(State.User u, String name, String isDefault) {
        State s = AppRun.server.state();
        synchronized (s) {
            State.Address a = new State.Address();
            // Takes an id from the server's counter so the row can be edited and deleted like one
            // saved through the app.
            a.delivery_id = s.newId();
            a.reciver_name = name;
            a.telphone = "13912345678";
            a.province_id = "440000";
            a.prov_name = "广东省";
            a.city_id = "440300";
            a.city_name = "深圳市";
            a.area_id = "440306";
            a.area_name = "宝安区";
            a.delivery_detail = "宝安大道1号";
            a.is_default = isDefault;
            // Creates the user's list on first use and appends, so seeding order is list order
            // before the app reorders.
            s.addresses.computeIfAbsent(u.customer_id, k -> new java.util.ArrayList<>()).add(a);
            return a;
        }
    }
}
