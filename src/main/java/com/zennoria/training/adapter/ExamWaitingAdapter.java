/*
 * Binds exam list rows: image, name, a status label coloured from the status colour string, and a
 * badge chosen by exam_type. The second text line and the score depend on examStatus, which the
 * caller sets for the whole list. With 0 the row shows a countdown built by getDaysForSecondTime,
 * and a score only when the status key is 1. With 1 it shows time used and a green score. Any
 * other value shows time used and a red score that defaults to 0.
 */
package com.zennoria.training.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.ExamListBean;

import java.util.List;

public class ExamWaitingAdapter extends BaseQuickAdapter<ExamListBean, BaseViewHolder> {
    /**
     * Applies to every row; a change reaches a row only when it is bound again.
     */
    private int examStatus;

    public ExamWaitingAdapter(int layoutResId, @Nullable List<ExamListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean item) {
        App.setImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_exam, item.getStatus().getVal());

        helper.setTextColor(R.id.tv_exam, Color.parseColor(item.getStatus().getColor()));

        // exam_type 1 gets icon_084; every other value gets icon_085.
        if (item.getExam_type() == 1) {
            helper.setImageResource(R.id.iv_must_be, R.drawable.icon_084);
        } else {
            helper.setImageResource(R.id.iv_must_be, R.drawable.icon_085);
        }

        switch (examStatus) {
            case 0:
                //未参加考试
                //剩余时间
                int[] dayTime = getDaysForSecondTime(item.getSec_remaining());
                // Only the largest non-zero unit and those below it are shown: days alone, or
                // hours with minutes and seconds, or minutes and seconds, or seconds. For example
                // 3725 seconds gives [0,1,2,5] and shows 1小时2分5秒.
                if (dayTime[0] > 0) {
                    helper.setText(R.id.tv_day_number, Html.fromHtml(
                            "剩余<strong><font color='#FD9C3B'>" + dayTime[0] + "</font></strong>天"));
                } else {
                    if (dayTime[1] > 0) {
                        helper.setText(R.id.tv_day_number, Html.fromHtml(
                                "剩余<strong><font color='#FD9C3B'>" + dayTime[1] + "</font></strong>小时" +
                                        "<strong><font color='#FD9C3B'>" + dayTime[2] + "</font></strong>分" +
                                        "<strong><font color='#FD9C3B'>" + dayTime[3] + "</font></strong>秒"));

                    } else {
                        if (dayTime[2] > 0) {
                            helper.setText(R.id.tv_day_number, Html.fromHtml(
                                    "剩余<strong><font color='#FD9C3B'>" + dayTime[2] + "</font></strong>分" +
                                            "<strong><font color='#FD9C3B'>" + dayTime[3] + "</font></strong>秒"));
                        } else {
                            if (dayTime[3] > 0) {
                                helper.setText(R.id.tv_day_number, Html.fromHtml(
                                        "剩余<strong><font color='#FD9C3B'>" + dayTime[3] + "</font></strong>秒"));
                            } else {
                                // When all four parts are zero or less, as for a zero or negative
                                // remaining time, the row shows 考试已结束.
                                helper.setText(R.id.tv_day_number, "考试已结束");
                            }
                        }
                    }

                }

                // A null or empty score is shown as 0 here.
                if (item.getStatus().getKey() == 1) {
                    helper.setGone(R.id.tv_score, true);
                    helper.setText(R.id.tv_score, Html.fromHtml(
                            "成绩 : <strong><font color='#BC0000'>" + (TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore()) + "分</font></strong>"));
                } else {
                    helper.setGone(R.id.tv_score, false);
                }
                break;
            // Time used replaces the countdown in tv_day_number, and the score view is always
            // shown in green.
            case 1:
                //已参加考试
                helper.setText(R.id.tv_day_number,
                        "用时" + DateUtils.getSecondForMinutesTime(Utils.parseInt(item.getUse_time())))
                        .setText(R.id.tv_score,
                                Html.fromHtml("成绩 : <strong><font color='#009C86'>" + item.getScore() + "分</font></strong>"));
                helper.setGone(R.id.tv_score, true);
                break;
            // Like case 1, but the score falls back to 0 when empty and is shown in red.
            default:
                String score = TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore();
                helper.setText(R.id.tv_day_number, Html.fromHtml(
                        "用时" + DateUtils.getSecondForMinutesTime(Utils.parseInt(item.getUse_time()))))
                        .setText(R.id.tv_score,
                                Html.fromHtml("成绩 : <strong><font color='#BC0000'>" + score + "分</font></strong>"));
                helper.setGone(R.id.tv_score, true);
                break;
        }
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    /**
     * Splits a second count into {days, hours, minutes, seconds}. At 24 hours or more only days is
     * filled: 90000 seconds gives hour 25 and returns [1,0,0,0]. Under an hour it returns minutes
     * and seconds, e.g. 125 gives [0,0,2,5].
     */
    private int[] getDaysForSecondTime(int totalSeconds) {
        int days = 0, hours = 0, minute = 0, second = 0;
        // The seconds left after whole hours, used only in the 1 to 23 hour branch.
        int value = totalSeconds % 3600;
        if (totalSeconds >= 3600) {
            int hour = totalSeconds / 3600;
            // hour / 24 < 1 means fewer than 24 hours, so hour % 24 equals hour here.
            if (hour / 24 < 1) {
                hours = hour % 24;
                if (value != 0) {
                    if (value >= 60) {
                        minute = value / 60;
                        second = value % 60;
                        if (second == 0) {
                            second = 0;
                        }
                    } else {
                        second = value;
                    }
                } else {
                    // An exact number of hours leaves minutes and seconds at 0, e.g. 7200 gives
                    // [0,2,0,0].
                    minute = 0;
                    second = 0;
                }
            } else {
                days = hour / 24;
            }
        } else {
            // Negative input lands here and yields non-positive minutes and seconds, e.g. -90
            // gives -1 and -30.
            minute = totalSeconds / 60;
            second = totalSeconds % 60;
            if (second != 0) {

            } else {
                second = 0;
            }

        }

        return new int[]{days, hours, minute, second};
    }
}
