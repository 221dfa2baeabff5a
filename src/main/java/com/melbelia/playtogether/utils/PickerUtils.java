/*
 * Builds modal wheel pickers in code. row() makes a horizontal container, wheel() adds an
 * equal-width NumberPicker to it, and setValues() fills a wheel with labels over indices 0..n-1.
 * show() wraps the row in an AlertDialog whose positive button runs a callback; it reads the
 * current wheel indices and maps them back into the label arrays. Dependent wheels are refilled
 * from value-change listeners: days follow year and month, cities follow province, counties follow
 * city. The address picker first turns the flat city list into a province, city and county tree
 * with buildTree().
 */
package com.melbelia.playtogether.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.melbelia.playtogether.app.AppApplication;
import com.melbelia.playtogether.dto.CityListDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Simple pickers: a dialog with one to three wheels (NumberPicker) and 取消/确定 buttons; 确定
 * passes the chosen values to the callback, 取消 passes nothing.
 */
public class PickerUtils {

    /**
     * Lazily created and not synchronized. The class keeps no per-instance state, so every
     * instance behaves alike.
     */
    private static PickerUtils instance;

    /** Province names by the first two digits of an administrative code (GB/T 2260). */
    private static final String[][] PROVINCES = {
            {"11", "北京市"}, {"12", "天津市"}, {"13", "河北省"}, {"14", "山西省"}, {"15", "内蒙古自治区"},
            {"21", "辽宁省"}, {"22", "吉林省"}, {"23", "黑龙江省"}, {"31", "上海市"}, {"32", "江苏省"},
            {"33", "浙江省"}, {"34", "安徽省"}, {"35", "福建省"}, {"36", "江西省"}, {"37", "山东省"},
            {"41", "河南省"}, {"42", "湖北省"}, {"43", "湖南省"}, {"44", "广东省"}, {"45", "广西壮族自治区"},
            {"46", "海南省"}, {"50", "重庆市"}, {"51", "四川省"}, {"52", "贵州省"}, {"53", "云南省"},
            {"54", "西藏自治区"}, {"61", "陕西省"}, {"62", "甘肃省"}, {"63", "青海省"}, {"64", "宁夏回族自治区"},
            {"65", "新疆维吾尔自治区"}, {"71", "台湾省"}, {"81", "香港特别行政区"}, {"82", "澳门特别行政区"}};

    public static PickerUtils getInstance() {
        if (instance == null) {
            instance = new PickerUtils();
        }
        return instance;
    }

    /**
     * Zero-pads to two digits: 5 gives "05" and 12 gives "12".
     */
    private static String two(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    private NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks focus on the wheel's inner text field, so a tap scrolls the wheel rather than
        // opening the keyboard to type a value.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With wrapping off, scrolling stops at the first and last values instead of cycling, for
        // example from "12" back to "01".
        picker.setWrapSelectorWheel(false);
        // Width 0 with weight 1 gives each wheel an equal share of the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        parent.addView(picker, lp);
        return picker;
    }

    /** Replaces a wheel's values; the selection is kept where it still fits. */
    private static void setValues(NumberPicker picker, String[] values) {
        // An empty list is shown as one blank entry, so the max value is never below 0.
        String[] shown = values.length == 0 ? new String[]{""} : values;
        // Clamps the old index into the new range. Day index 30 (the 31st) kept when switching to
        // a 30-day month becomes index 29.
        int keep = Math.min(picker.getValue(), shown.length - 1);
        // The old labels are dropped before the range changes, so the wheel never looks up an
        // index beyond the old array while min and max move.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        // setValue runs only once the new range and labels are in place, so the kept index is
        // valid.
        picker.setValue(Math.max(0, keep));
    }

    private LinearLayout row(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels; on a density-3 screen that is 48 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        return layout;
    }

    private void show(Context context, String title, LinearLayout content, Runnable onOk) {
        // The negative button has no listener, so it only dismisses the dialog. onOk runs from the
        // positive button, which also dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onOk.run());
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.show();
    }

    /**
     * One wheel of items; passes the chosen index and item.
     */
    public void pickerOption(Context context, String title, String[] items, onCallBackOptions callBack) {
        // For a null or empty list no dialog is shown and the callback is never called.
        if (items == null || items.length == 0) return;
        LinearLayout content = row(context);
        NumberPicker picker = wheel(context, content);
        setValues(picker, items);
        picker.setValue(0);
        show(context, title, content, () -> {
            // Index and text are read from the same wheel value at click time, so they always
            // match.
            if (callBack != null) callBack.onOptionPicked(picker.getValue(), items[picker.getValue()]);
        });
    }

    /**
     * Year, month and day wheels starting at today; years run from 1950 to this year. Passes
     * "yyyy", "MM" and "dd" (zero-padded).
     */
    public void pickerYearMouthDay(Context context, String title, onCallBackDate callBack) {
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        final int firstYear = 1950;
        LinearLayout content = row(context);
        NumberPicker year = wheel(context, content);
        NumberPicker month = wheel(context, content);
        NumberPicker day = wheel(context, content);
        // Index i stands for year 1950 + i, so there are thisYear − 1950 + 1 labels.
        String[] years = new String[thisYear - firstYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(firstYear + i);
        String[] months = new String[12];
        // Labels "01".."12". Index i is Calendar month i, because Calendar months are zero-based.
        for (int i = 0; i < 12; i++) months[i] = two(i + 1);
        setValues(year, years);
        setValues(month, months);
        year.setValue(thisYear - firstYear);
        // MONTH is zero-based, so it is the wheel index directly.
        month.setValue(today.get(Calendar.MONTH));
        Runnable updateDays = () -> {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time fields, so the month length is read from year, month
            // and day 1 only.
            c.clear();
            c.set(firstYear + year.getValue(), month.getValue(), 1);
            // Month length for the chosen year: February gives 29 in a leap year and 28 otherwise.
            int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            String[] days = new String[max];
            for (int i = 0; i < max; i++) days[i] = two(i + 1);
            setValues(day, days);
        };
        // Days must be filled before today's day can be selected, since the day wheel has no range
        // until then.
        updateDays.run();
        // DAY_OF_MONTH is 1-based and the wheel index is 0-based: the 15th becomes index 14.
        day.setValue(today.get(Calendar.DAY_OF_MONTH) - 1);
        // Both year and month changes rebuild the day list; setValues then clamps a selected 31
        // down to the new month's last day.
        year.setOnValueChangedListener((p, o, n) -> updateDays.run());
        month.setOnValueChangedListener((p, o, n) -> updateDays.run());
        show(context, title, content, () -> {
            if (callBack != null) {
                // The day text is rebuilt from the index (index 0 gives "01"), which matches the
                // label shown.
                callBack.onOptionPicked(years[year.getValue()], months[month.getValue()], two(day.getValue() + 1));
            }
        });
    }

    /**
     * When to play: "现在", "今天", "明天" or "后天", then hour ("00"-"23") and minute ("00"-"50" in
     * steps of 10). The hour and minute wheels are hidden while "现在" is chosen.
     */
    public void pickerTime(Context context, String title, onCallBackTime callBack) {
        String[] days = {"现在", "今天", "明天", "后天"};
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) hours[i] = two(i);
        String[] minutes = new String[6];
        for (int i = 0; i < 6; i++) minutes[i] = two(i * 10);
        LinearLayout content = row(context);
        NumberPicker day = wheel(context, content);
        NumberPicker hour = wheel(context, content);
        NumberPicker minute = wheel(context, content);
        setValues(day, days);
        setValues(hour, hours);
        setValues(minute, minutes);
        Calendar now = Calendar.getInstance();
        hour.setValue(now.get(Calendar.HOUR_OF_DAY));
        // Rounds the current minute down to a 10-minute step: minute 47 gives 47 / 10 = 4, shown
        // as "40".
        minute.setValue(Math.min(5, now.get(Calendar.MINUTE) / 10));
        Runnable toggle = () -> {
            // INVISIBLE, unlike GONE, keeps the hidden wheels' space in the row, so the day wheel
            // does not move when "现在" is toggled.
            int visibility = day.getValue() == 0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            hour.setVisibility(visibility);
            minute.setVisibility(visibility);
        };
        toggle.run();
        day.setOnValueChangedListener((p, o, n) -> toggle.run());
        show(context, title, content, () -> {
            if (callBack != null) {
                // Hour and minute are still passed when "现在" is chosen, holding whatever the
                // hidden wheels show.
                callBack.onOptionPicked(days[day.getValue()], hours[hour.getValue()], minutes[minute.getValue()]);
            }
        });
    }

    /**
     * Province, city and county wheels over the app's city list (AppApplication.cityJsonDto,
     * from assets/city.json). Records are placed by administrative code: "PP0000" is a province,
     * "PPCC00" a city, anything else a county of city PPCC; provinces missing from the list take
     * their name from the code. A city without counties gives a county with an empty name.
     */
    public void pickerAddress(Context context, onCallBackAddress callBack) {
        List<ProvinceNode> tree = buildTree();
        // An empty tree, when no city list is loaded or no record is usable, means no dialog and
        // no callback.
        if (tree.isEmpty()) return;
        LinearLayout content = row(context);
        NumberPicker province = wheel(context, content);
        NumberPicker city = wheel(context, content);
        NumberPicker county = wheel(context, content);
        String[] provinceNames = new String[tree.size()];
        for (int i = 0; i < tree.size(); i++) provinceNames[i] = tree.get(i).name;
        setValues(province, provinceNames);
        // Defined first because updateCities calls it. A province change refills cities and then
        // counties; a city change refills only counties.
        Runnable updateCounties = () -> {
            // The city index is already clamped to this province's list, since updateCities sets
            // the city wheel before calling this.
            CityNode node = tree.get(province.getValue()).cities.get(city.getValue());
            String[] names = new String[node.counties.size()];
            // Shows element 1, the name, of each {code, name} county pair.
            for (int i = 0; i < names.length; i++) names[i] = node.counties.get(i)[1];
            setValues(county, names);
        };
        Runnable updateCities = () -> {
            List<CityNode> cities = tree.get(province.getValue()).cities;
            String[] names = new String[cities.size()];
            for (int i = 0; i < names.length; i++) names[i] = cities.get(i).name;
            setValues(city, names);
            updateCounties.run();
        };
        // Initial fill of the city and county wheels for province index 0.
        updateCities.run();
        province.setOnValueChangedListener((p, o, n) -> updateCities.run());
        city.setOnValueChangedListener((p, o, n) -> updateCounties.run());
        show(context, "请选择所在地区", content, () -> {
            if (callBack == null) return;
            ProvinceNode p = tree.get(province.getValue());
            CityNode c = p.cities.get(city.getValue());
            // A county-less city's county takes the city's own code.
            String[] k = c.counties.isEmpty() ? new String[]{c.code, ""} : c.counties.get(county.getValue());
            callBack.onAddressPicked(new Province(p.code, p.name), new City(c.code, c.name), new County(k[0], k[1]));
        });
    }

    /**
     * name is mutable so a later province record can replace the name taken from PROVINCES or from
     * the first record seen.
     */
    private static class ProvinceNode {
        final String code;
        String name;
        final List<CityNode> cities = new ArrayList<>();

        ProvinceNode(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    private static class CityNode {
        final String code;
        final String name;
        /**
         * Each county is a {code, name} pair, in record order.
         */
        final List<String[]> counties = new ArrayList<>();

        CityNode(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * Works in two passes. The first sorts every record into province, city or county by its code.
     * The second attaches counties, so a county listed before its city still finds it.
     * LinkedHashMap keeps provinces in first-seen order.
     */
    private static List<ProvinceNode> buildTree() {
        Map<String, ProvinceNode> provinces = new LinkedHashMap<>();
        Map<String, CityNode> cities = new LinkedHashMap<>();
        List<String[]> counties = new ArrayList<>();
        CityListDto dto = AppApplication.cityJsonDto;
        if (dto == null || dto.getRECORDS() == null) return new ArrayList<>();
        for (CityListDto.RECORDSBean record : dto.getRECORDS()) {
            String code = record.getAdCode();
            // Records with a missing or short code, or a blank name, are skipped.
            if (code == null || code.length() < 6 || TextUtils.isEmpty(record.getName())) continue;
            String pp = code.substring(0, 2);
            ProvinceNode province = provinces.get(pp);
            if (province == null) {
                // The province node is made by the first record of any level with that prefix.
                // County 110101 seen before 110000 creates province "110000" named "北京市" from
                // PROVINCES; the 110000 record then overwrites that name.
                province = new ProvinceNode(pp + "0000", provinceName(pp, record.getName()));
                provinces.put(pp, province);
            }
            // Tested before "00" because a province code also ends in 00. So "110000" is a
            // province, "110100" a city and "110101" a county.
            if (code.endsWith("0000")) {
                province.name = record.getName();
            } else if (code.endsWith("00")) {
                CityNode city = new CityNode(code, record.getName());
                // Cities are keyed by their first four digits, which is how counties find them. A
                // second city with the same four digits replaces the map entry, but both stay in
                // the province's list.
                cities.put(code.substring(0, 4), city);
                province.cities.add(city);
            } else {
                counties.add(new String[]{code, record.getName()});
            }
        }
        for (String[] county : counties) {
            // County 110101 looks up city key "1101".
            String cc = county[0].substring(0, 4);
            CityNode city = cities.get(cc);
            if (city == null) {
                // A county whose city is missing hangs under its province as its own city.
                city = new CityNode(county[0], county[1]);
                // The province is always present: the county's own record created it in the first
                // pass under the same two digits.
                provinces.get(cc.substring(0, 2)).cities.add(city);
                cities.put(cc, city);
            }
            city.counties.add(county);
        }
        List<ProvinceNode> result = new ArrayList<>();
        for (ProvinceNode province : provinces.values()) {
            // A province with no cities gets one city named after itself. This lets pickerAddress
            // always find a node at the city index; its empty county list gives the blank county.
            if (province.cities.isEmpty()) {
                province.cities.add(new CityNode(province.code, province.name));
            }
            result.add(province);
        }
        return result;
    }

    /**
     * Linear search over the 34 table entries. A prefix not in the table falls back to the
     * record's name.
     */
    private static String provinceName(String pp, String fallback) {
        for (String[] p : PROVINCES) {
            if (p[0].equals(pp)) return p[1];
        }
        return fallback;
    }

    public interface onCallBackOptions {
        /**
         * Receives the chosen wheel index and the item at that index.
         */
        void onOptionPicked(int index, String item);
    }

    public interface onCallBackDate {
        void onOptionPicked(String year, String month, String day);
    }

    public interface onCallBackTime {
        /**
         * As called by pickerTime: first is the day label, second the hour, third the minute.
         */
        void onOptionPicked(String first, String second, String third);
    }

    public interface onCallBackAddress {
        void onAddressPicked(Province province, City city, County county);
    }
}
