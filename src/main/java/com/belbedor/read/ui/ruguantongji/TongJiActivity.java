/*
 * Shows visitor counts: on creation it fetches one statistics JSON with OkHttpUtil, fills three
 * text views with the yearly in-count and today's in and out counts, and plots the counts under
 * getTimer60 as a bar chart. Everything is driven by the response callback. On success the JSON is
 * parsed into TongJi and passed to initBarChartData, which fills the shared xValues and yValues
 * lists, sets the chart data and then calls initBarChartView; on failure an error dialog is shown.
 * The x-axis formatter reads xValues, so labels and bar positions both come from the same map
 * iteration.
 */
package com.belbedor.read.ui.ruguantongji;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.bean.TongJi;
import com.belbedor.read.dialog.HintDialog;
import com.belbedor.read.utils.GsonUtils;
import com.belbedor.read.utils.OkHttpUtil;
import com.belbedor.read.utils.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TongJiActivity extends AppCompatActivity {

    /**
     * Assigned by the ButterKnife binding during onCreate and null before it runs.
     */
    @BindView(R.id.statistics_bar)
    BarChart mBarChart;
    @BindView(R.id.year_all_num_tv)
    TextView year_all_num_tv;
    @BindView(R.id.today_in_num_tv)
    TextView today_in_num_tv;
    @BindView(R.id.today_out_num_tv)
    TextView today_out_num_tv;
    @BindView(R.id.iv_back)
    ImageView iv_back;


    /**
     * X-axis labels, one per timer60 key in iteration order, so label i belongs to bar x position
     * i. Nothing clears this list, so initBarChartData must run only once per activity instance.
     */
    private ArrayList<String> xValues = new ArrayList<String>();
    /**
     * Bars only for non-zero in-counts, each placed at the index of its key in xValues.
     */
    private ArrayList<BarEntry> yValues = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_ji);
        // Must run before initView, because iv_back is used there.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView(){
        iv_back.setOnClickListener(view -> TongJiActivity.this.finish());
    }

    private void initData(){
        // The request is asynchronous, and all view updates happen in the callback methods below.
        new OkHttpUtil(this).get(NetWorkApi.COUNT_HOST + "CustCount/site/stat.json?key=YOUR_API_KEY&cameraid=", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() { }
            @Override
            public void onSuccess(String json) throws JSONException {
                // The response counts as a success when "error" is missing or empty, since
                // optString returns an empty string for a missing key.
                if (TextUtils.isEmpty(new JSONObject(json).optString("error"))) {
                    TongJi tongJi = GsonUtils.fromJson(json, TongJi.class);
                    // Counts are turned into strings because setText with an int would treat it as
                    // a string resource id.
                    year_all_num_tv.setText(String.valueOf(tongJi.getYear().getIncount()));
                    today_in_num_tv.setText(String.valueOf(tongJi.getToday().getIncount()));
                    today_out_num_tv.setText(String.valueOf(tongJi.getToday().getOutcount()));
                    initBarChartData(tongJi);
                } else {
                    HintDialog.DismissListener dismissListener = new HintDialog.DismissListener() {
                        @Override
                        public void dismissListener() {

                        }
                    };
                    // Shows the server's own error text; the dismiss listener does nothing.
                    ToastUtils.startErrorDialog(TongJiActivity.this,
                            "提示：", new JSONObject(json).optString("error"), dismissListener);
                }
            }
            @Override
            public void onError(String error) {
                HintDialog.DismissListener dismissListener = new HintDialog.DismissListener() {
                    @Override
                    public void dismissListener() {

                    }
                };
                // Request failures are shown the same way as server errors.
                ToastUtils.startErrorDialog(TongJiActivity.this,
                        "提示：", error, dismissListener);
            }
        });
    }

    private void initBarChartData(TongJi tongJi){
        List<TongJi.TJCount> valusList =new ArrayList<>();
        // Keys and values are collected in the same loop, so valusList index i and the label for
        // that key stay aligned.
        Set<Map.Entry<String, TongJi.TJCount>> set=tongJi.getTimer60().entrySet();
        Iterator<Map.Entry<String, TongJi.TJCount>> it=set.iterator();
        while(it.hasNext()){
            Map.Entry<String, TongJi.TJCount> entry=it.next();
            String key = entry.getKey();
            TongJi.TJCount value = entry.getValue();
            valusList.add(value);
            xValues.add(key);
        }
        // Example: entries "09"→in 5, "10"→in 0, "11"→in 3 give labels at 0, 1 and 2 but bars only
        // at (0,5) and (2,3). Label 1 stays on the axis with no bar above it.
        for (int i = 0;i<set.size();i++){
            if (valusList.get(i).getIncount()!= 0){
                yValues.add(new BarEntry(i, valusList.get(i).getIncount()));
            }
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        // The legend shows today's date from the device clock, with a unit line under it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        BarDataSet barDataSet = new BarDataSet(yValues, format+"\n单位/人");
        barDataSet.setColor(getResources().getColor(R.color.pink));
        //设置显示的柱状图值的字体大小
        barDataSet.setValueTextSize(10f);
        // Truncates each bar value to an int so counts show as whole numbers, e.g. 3.0 is drawn as
        // "3".
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf((int)value);
            }
        });
        dataSets.add(barDataSet);
        //设置数据
        BarData data = new BarData(dataSets);

        // Data is set before the axes are configured; initBarChartView reads xValues.size() for
        // the label count.
        mBarChart.setData(data);
        initBarChartView();
    }



    private void initBarChartView() {
        mBarChart.setBackgroundColor(Color.WHITE);
        //取消掉右下角的描述
        mBarChart.setDescription(null);
        mBarChart.setContentDescription("");
        mBarChart.setDrawGridBackground(true);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setDrawBorders(false);
        //关闭 双指滑动 和 手势 放大缩小
        mBarChart.setPinchZoom(false);
        mBarChart.setScaleEnabled(false);
        // With touch off the chart is static, so the zoom and drag settings around it have no
        // effect on input.
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);


        //获取到X轴
        XAxis xAxis = mBarChart.getXAxis();
        //设置X轴在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);
        // Starts the axis a little left of the first bar at x=0 so it is not cut off at the left
        // edge.
        xAxis.setAxisMinimum(-0.3F);
        // Asks for one label per key, but does not force that count.
        xAxis.setLabelCount(xValues.size(),false);
        // Maps each x value i to xValues[i].
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);


        //获取左边Y轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        //获取右边Y轴
        YAxis rightAxis = mBarChart.getAxisRight();
        // Both Y axes start at zero so bar heights stay proportional to the counts.
        leftAxis.setAxisMinimum(0F);
        rightAxis.setAxisMinimum(0F);
        //关闭右边Y轴
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        Legend legend = mBarChart.getLegend();
        //设置展示的模型
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        //放在右侧
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // Draws the legend above the plot area at the top right, not over the bars.
        legend.setDrawInside(false);
    }

}
