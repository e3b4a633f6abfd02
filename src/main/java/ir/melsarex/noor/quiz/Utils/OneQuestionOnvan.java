package ir.melsarex.noor.quiz.Utils;

/**
 * Question heading kinds. shomareAye and shomareAyat carry the same label but are distinct
 * constants, and ready means the full question is provided.
 */
public enum  OneQuestionOnvan {
    ebtedaAye,// ابتدای آیه
    entehaAye,// انتهای آیه
    shomareAye,/// شماره آیه
    matnAye,/// متن آیه
    kalame,// کلمه
    ayatGhabl,// آیه قبل
    ayatBaad,// آیه بعدی
    tarjome,// ترجمه این آیه
    moaadelTarjome,/// معادل ترجمه
    moaadelShomare,/// معادل شماره آزمون
    shomareSafhe,// شماره صفحه
    entehaSafhe,// انتهای صفحه
    ebtedaSafhe,// ابتدای صفحه
    moshakhasatAye,/// مشخصات این آیه کدام است
    tartibAyat,// مرتب کردن آیات در این صفحه
    matnAyat,/// تشخیص میانی آیه
    shomareAyat,/// شماره آیه
    shomareSafahat,/// شماره صفحات
    tartibSafahat,/// مرتب کردن صفحات
    tartibKalamat,/// مرتب کردن کلمات
    ready/// full question is provided
}
