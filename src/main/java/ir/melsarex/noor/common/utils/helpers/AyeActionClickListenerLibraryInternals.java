package ir.melsarex.noor.common.utils.helpers;

import android.graphics.Color;

/**
 * Library internals R8 inlined into AyeActionClickListener: the field defaults of MPAndroidChart's
 * LineDataSet constructor. The listener now builds the data set with the library's constructor and
 * setters. Kept out of the build.
 */
final class AyeActionClickListenerLibraryInternals {
    S3.j_2 dataSet;

    void lineDataSetDefaults() {
                dataSet.p = true;
                dataSet.q = true;
                dataSet.r = 0.5f;
                dataSet.r = Z3.f_2.c(0.5f);
                dataSet.s = Color.rgb(140, 234, 255);
                dataSet.t = 85;
                dataSet.u = 2.5f;
                dataSet.v = false;
                dataSet.w = 1;
                dataSet.x = null;
                dataSet.y = -1;
                dataSet.z = 8.0f;
                dataSet.A = 4.0f;
                dataSet.B = 0.2f;
                dataSet.C = new R4.e_2(7);
                dataSet.D = true;
                dataSet.E = true;
                (dataSet.x = new java.util.ArrayList<>()).clear();
                dataSet.x.add(Color.rgb(140, 234, 255));
    }
}
