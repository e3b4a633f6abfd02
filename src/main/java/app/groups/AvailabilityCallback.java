package app.groups;

import app.callbacks.BooleanResultCallback;

import android.content.Intent;
import android.util.Log;

import app.ui.toast.FancyToast;

import app.shell.CacheEditor;

import ir.melsarex.noor.ui.classesSection.ActivityClassManagement;
import ir.melsarex.noor.ui.classesSection.ActivityClassSetting;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.classesSection.ActivityMyEducations;
import ir.melsarex.noor.ui.classesSection.ActivityNotifs;

import base.BaseActivity;

/**
 * Receives the result of the internet check. When online it opens a screen chosen by mode. Mode 0
 * opens the main class page, 1 my educations, 2 class management, 3 class settings, and any other
 * value notifications. When offline it shows a toast.
 */
public final class AvailabilityCallback implements BooleanResultCallback {
    public final int mode;
    public final CacheEditor host;

    public AvailabilityCallback(CacheEditor host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onResult(Boolean isAvailable) {
        switch (mode) {
            case 0: {
                // نتیجه دریافت شد، مدیریت پاسخ بر اساس مقدار isAvailable
                Log.i("jnrwa", "onResult");
                CacheEditor owner = host;
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the screen forward
                // instead of stacking it again. The "is_admin" extra carries
                // owner.closed. The transition right after uses no animation.
                if (isAvailable) {
                    // اگر در دسترس بود، عملیات مدنظر انجام شود
                    Log.i("jnrwa", "isAvailable");
                    ((BaseActivity) owner.target).startActivity(new Intent((BaseActivity) owner.target, ActivityMainPageClass.class).putExtra("is_admin", owner.closed).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    ((BaseActivity) owner.target).overridePendingTransition(0, 0);
                } else {
                    // اگر در دسترس نبود، عملیات جایگزین انجام شود
                    Log.i("jnrwa", "NOTisAvailable");

                    // Offline in every mode: the same toast, and no navigation.
                    FancyToast.makeStyledToast((BaseActivity) owner.target, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();

                }

                break;
            }
            case 1: {
                // نتیجه دریافت شد، مدیریت پاسخ بر اساس مقدار isAvailable
                Log.i("jnrwa", "onResult");
                CacheEditor owner = host;
                if (isAvailable) {
                    // اگر در دسترس بود، عملیات مدنظر انجام شود
                    Log.i("jnrwa", "isAvailable");
                    ((BaseActivity) owner.target).startActivity(new Intent((BaseActivity) owner.target, ActivityMyEducations.class).putExtra("is_admin", owner.closed).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    ((BaseActivity) owner.target).overridePendingTransition(0, 0);
                } else {
                    // اگر در دسترس نبود، عملیات جایگزین انجام شود
                    Log.i("jnrwa", "NOTisAvailable");

                    FancyToast.makeStyledToast((BaseActivity) owner.target, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();

                }

                break;
            }
            case 2: {
                // نتیجه دریافت شد، مدیریت پاسخ بر اساس مقدار isAvailable
                Log.i("jnrwa", "onResult");
                CacheEditor owner = host;
                if (isAvailable) {
                    // اگر در دسترس بود، عملیات مدنظر انجام شود
                    Log.i("jnrwa", "isAvailable");
                    ((BaseActivity) owner.target).startActivity(new Intent((BaseActivity) owner.target, ActivityClassManagement.class).putExtra("is_admin", owner.closed).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    ((BaseActivity) owner.target).overridePendingTransition(0, 0);
                } else {
                    // اگر در دسترس نبود، عملیات جایگزین انجام شود
                    Log.i("jnrwa", "NOTisAvailable");

                    FancyToast.makeStyledToast((BaseActivity) owner.target, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();

                }

                break;
            }
            case 3: {
                // نتیجه دریافت شد، مدیریت پاسخ بر اساس مقدار isAvailable
                Log.i("jnrwa", "onResult");
                CacheEditor owner = host;
                if (isAvailable) {
                    // اگر در دسترس بود، عملیات مدنظر انجام شود
                    Log.i("jnrwa", "isAvailable");
                    ((BaseActivity) owner.target).startActivity(new Intent((BaseActivity) owner.target, ActivityClassSetting.class).putExtra("is_admin", owner.closed).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    ((BaseActivity) owner.target).overridePendingTransition(0, 0);
                } else {
                    // اگر در دسترس نبود، عملیات جایگزین انجام شود
                    Log.i("jnrwa", "NOTisAvailable");

                    FancyToast.makeStyledToast((BaseActivity) owner.target, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();

                }

                break;
            }
            default: {
                // نتیجه دریافت شد، مدیریت پاسخ بر اساس مقدار isAvailable
                Log.i("jnrwa", "onResult");
                CacheEditor owner = host;
                if (isAvailable) {
                    // اگر در دسترس بود، عملیات مدنظر انجام شود
                    Log.i("jnrwa", "isAvailable");
                    ((BaseActivity) owner.target).startActivity(new Intent((BaseActivity) owner.target, ActivityNotifs.class).putExtra("is_admin", owner.closed).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    ((BaseActivity) owner.target).overridePendingTransition(0, 0);
                } else {
                    // اگر در دسترس نبود، عملیات جایگزین انجام شود
                    Log.i("jnrwa", "NOTisAvailable");

                    FancyToast.makeStyledToast((BaseActivity) owner.target, "ابتدا از اتصال به اینترنت مطمئن شوید", 1, 3).show();

                }

                break;
            }
        }

    }
}
