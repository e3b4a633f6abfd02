package ir.melsarex.noor.common.utils.helpers;

import a7.ApiUrls;

// ========== GLIDE ==========

@SuppressWarnings("unused")
public class MyAppGlideModule extends ApiUrls {

}
