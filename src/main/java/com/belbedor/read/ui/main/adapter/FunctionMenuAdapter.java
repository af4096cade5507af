/*
 * Shows a list of function menu entries, each with a title and an icon chosen by the entry's
 * numeric id. Tapping the icon opens an in-app web page, a native screen, or the login screen,
 * depending on the id and on MyUtils.needsLogin(). The Context passed to the constructor is used
 * to inflate rows, load drawables and start every activity. Several entries build signed URLs by
 * MD5-hashing a user value, a formatted current date and a fixed suffix, so the signature changes
 * from day to day. Click listeners are set in onBindViewHolder, so each bind replaces whatever
 * listener a recycled holder had before.
 */
package com.belbedor.read.ui.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.main.home.FunctionsInfo;
import com.belbedor.read.ui.bookxujie.BookXuJieActivity;
import com.belbedor.read.ui.login.LoginActivity;
import com.belbedor.read.ui.main.BorrowBooksActivity;
import com.belbedor.read.ui.main.WebBackActivity;
import com.belbedor.read.ui.main.fragment.HomeFragment;
import com.belbedor.read.ui.ruguantongji.TongJiActivity;
import com.belbedor.read.ui.scan.SelectShopActivity;
import com.belbedor.read.ui.search.SearchActivity;
import com.belbedor.read.utils.MD5Util;
import com.belbedor.read.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FunctionMenuAdapter extends RecyclerView.Adapter<FunctionMenuAdapter.MyViewHolder> {

    /**
     * Used for inflation, resources and startActivity. Entries 12 and 13 cast it to Activity, so
     * it must be an Activity for them.
     */
    public Context context;
    /**
     * Backs getItemCount, so it must never be null. The constructor and setData store the caller's
     * list itself rather than a copy.
     */
    private List<FunctionsInfo> functions = new ArrayList<>();

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void setData(List<FunctionsInfo> functions) {
        if (functions != null) {
            this.functions = functions;
        }
        notifyDataSetChanged();
    }

    /**
     * The list is stored as given, so passing null would make getItemCount fail on the first
     * layout pass.
     */
    public FunctionMenuAdapter(Context context, List<FunctionsInfo> functions) {
        this.context = context;
        this.functions = functions;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.title.setText(functions.get(position).getTitle());

        // The entry id selects both the icon and the tap behaviour. Any id outside 1 to 14 falls
        // to default and sets neither, so the holder keeps the icon and listener from its previous
        // bind.
        switch (functions.get(position).getId()) {
            case 1:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.weishuwu));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WebBackActivity reads the page address from the "url" extra. Some
                        // entries also pass a "title" extra.
                        Intent intent = new Intent(context, WebBackActivity.class);
                        intent.putExtra("url", "https://wk.bookan.com.cn/index.php?op=Authentication.redirect&version=5&id=74");
                        context.startActivity(intent);
                    }
                });
                break;

            case 2:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.vr));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebBackActivity.class);
                        intent.putExtra("url", "https://vrar.bookan.com.cn/?id=51670&gid=51#/");
                        context.startActivity(intent);
                    }
                });
                break;

            case 3:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xindongfang));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebBackActivity.class);
                        intent.putExtra("title", "微课堂");
                        // Uses getCurriculumUrl, which appends a fixed sign key and contains no
                        // user data.
                        intent.putExtra("url", getCurriculumUrl());
                        context.startActivity(intent);
                    }
                });
                break;

            case 4:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.zhoubian));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;

            case 5:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.rentian));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login screen opens when the entry has no url or the user must log
                        // in. Otherwise a signed URL is built from the current user.
                        if (TextUtils.isEmpty(functions.get(position).getUrl()) || MyUtils.needsLogin()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(context, WebBackActivity.class);
                            intent.putExtra("title", "呼图听书");
                            MainApplication application = MainApplication.getInstance();
                            // Reached only after needsLogin() returned false, so getCurrentUser()
                            // is expected to be non-null here.
                            String userName = application.getCurrentUser().getCardUserName();
                            String userId = String.valueOf(application.getCurrentUser().getUserId());

                            // The sign is MD5(card user name + today's date as yyyy-MM-dd + fixed
                            // suffix). For a user name "abc", it hashes "abc" followed by the
                            // ten-character dashed date and the suffix, so the same user gets a
                            // new sign each day.
                            intent.putExtra("url", "https://oauth.bookan.com.cn/api/oauth?" +
                                    "authType=1&id=28032&userName=" + userName + "&sign=" + MD5Util
                                    .MD5(userName + new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())) +
                                            "YOUR_BOOKAN_SIGN_SECRET"));
                            context.startActivity(intent);
                        }
                    }
                });
                break;

            case 6:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.tiku));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as entry 5 written the other way round: the page opens only
                        // when the entry has a url and no login is needed.
                        if (!TextUtils.isEmpty(functions.get(position).getUrl()) && !MyUtils.needsLogin()) {
                            Intent intent = new Intent(context, WebBackActivity.class);
                            intent.putExtra("title", "维普考试");
                            intent.putExtra("url", getCqvipUrl());
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
                break;

            case 7:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_kuaijie));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtils.needsLogin()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(context, WebBackActivity.class);
                            intent.putExtra("title", "图书快借");
                            // The URL comes from a static method on HomeFragment and is read at
                            // tap time, not at bind time.
                            intent.putExtra("url", HomeFragment.getKuiJieUrl());
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case 8:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.search_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries 8, 9 and 10 share one pattern: login screen when needed,
                        // otherwise a native activity with no extras.
                        if (MyUtils.needsLogin()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            context.startActivity(new Intent(context, SearchActivity.class));
                        }
                    }
                });
                break;
            case 9:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.xujie_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtils.needsLogin()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            context.startActivity(new Intent(context, BookXuJieActivity.class));
                        }
                    }
                });
                break;

            case 10:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.tongji_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtils.needsLogin()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            context.startActivity(new Intent(context, TongJiActivity.class));
                        }
                    }
                });
                break;
            case 11:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.scan_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtils.needsLogin()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
                break;
            case 12:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.scan_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtils.needsLogin()) {
                            // Scene transition animations need API 21 (LOLLIPOP). Older devices
                            // start the login screen without options.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Casts context to Activity, which throws if the adapter was built
                                // with a non-Activity context.
                                context.startActivity(new Intent(context, LoginActivity.class), ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
                            } else {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        } else {
                            // A logged-in tap on this entry goes to shop selection. The same scan
                            // icon is used for entry 11.
                            context.startActivity(new Intent(context, SelectShopActivity.class));
                        }
                    }
                });
                break;
            case 13:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.hongyanjieyue_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtils.needsLogin()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Same login handling as entry 12. A logged-in user reaches the
                                // borrowing screen instead.
                                context.startActivity(new Intent(context, LoginActivity.class), ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
                            } else {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        } else {
                            context.startActivity(new Intent(context, BorrowBooksActivity.class));
                        }
                    }
                });
                break;
            case 14:
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.jianjie_icon));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebBackActivity.class);
                        // Appends the current time in milliseconds as newTime, so every tap
                        // requests a distinct URL under NetWorkApi.HOST.
                        intent.putExtra("url", NetWorkApi.HOST + "static/hongYan/instructions/instructions.htm?newTime=" + new Date().getTime());
                        context.startActivity(intent);
                    }
                });
                break;
            default:

                break;
        }


    }

    @Override
    public int getItemCount() {
        // One row per entry in functions.
        return functions.size();
    }

    /**
     * Looks up the icon and title views once per inflated row. onBindViewHolder then only sets
     * their content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Combines the stored phone, stored password, card user name, the daily sign key from
     * getSignKey and a fixed group code into a query string. The values are concatenated as they
     * are.
     */
    private String getCqvipUrl() {
        String uid = MainApplication.getInstance().getPhone();
        String passwd = MainApplication.getInstance().getPass();
        String signKey = getSignKey();
        String userName = MainApplication.getInstance().getCurrentUser().getCardUserName();
        String groupCode = "YOUR_CQVIP_GROUP_CODE";
        return "https://mvers.cqvip.com/ui/LoginForOrgan.aspx?uid=" + uid + "&passwd=" + passwd + "&username=" + userName + "&signkey=" + signKey + "&groupcode=" + groupCode;
    }

    /**
     * Returns MD5(phone + fixed salt + today as yyyyMMdd). This date has no dashes, unlike the
     * yyyy-MM-dd used for entry 5, so the two signs are not interchangeable.
     */
    private String getSignKey() {
        String phoneNumber = MainApplication.getInstance().getPhone();
        Date day = new Date();
        System.out.println(day.getClass().getName());
        System.out.println(day);
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String dayStr = df.format(day);
        System.out.println(dayStr.getClass().getName());
        System.out.println(dayStr);
        String signKey;
        // The order is phone, then salt, then date. Changing it changes the hash.
        signKey = phoneNumber + "YOUR_CQVIP_SIGN_SALT" + dayStr;
        signKey = MD5Util.MD5(signKey);
        return signKey;
    }

    private String getUrl() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        String cardNumber = MainApplication.getInstance().getCurrentUser().getCardNumber();

        return "http://wk.bookan.com.cn/index.php?op=Authentication.redirect_sy" +
                "&id=74" +
                "&uid=" + cardNumber +
                "&signkey=" + MD5Util.MD5(cardNumber + sdf.format(date) + "YOUR_BOOKAN_WK_SALT");
    }

    /**
     * Returns the same URL for every user and day, because the key is a constant.
     */
    private String getCurriculumUrl() {
        String url = "http://www.shutu.tv/school/300/wkt";
        String signkey = "YOUR_SHUTU_SIGN_KEY";
        return url + "?signkey=" + signkey;

    }
}
