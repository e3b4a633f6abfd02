package ir.melsarex.noor.common.utils.helpers;

import com.bumptech.glide.module.AppGlideModule;

// ========== GLIDE ==========

@SuppressWarnings("unused")
public class MyAppGlideModule extends AppGlideModule {


}
