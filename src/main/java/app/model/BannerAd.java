package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One pay-out request from the wallet (tarakonesh): who asked (user: id, name, phone), the amount,
 * the card or phone number to pay to, the user's note, the request date (Jalali), the state
 * (0 pending, 1 done, 2 refused), the admin's answer and the kind of request.
 */
public final class BannerAd {
    public final int id;
    public final Person user;
    public final int price;
    public final String number;
    public final String description;
    public final String date;
    public int state;
    public final String adminDesc;
    public final PaymentRequestType type;

    public BannerAd(int id, String userId, int price, String number, String description, String date, int state,
                    String adminDesc, PaymentRequestType type, String userName, String phone) {
        this.id = id;
        this.user = new Person();
        this.user.setId(userId);
        this.user.setName(userName);
        this.user.setPhone(phone);
        this.price = price;
        this.number = number;
        this.description = description;
        this.date = date;
        this.state = state;
        this.adminDesc = adminDesc;
        this.type = type;
    }

    /**
     * The kinds of request; a kind's id is its position in this list (the server's ba_type).
     */
    public static List<PaymentRequestType> getAll() {
        List<PaymentRequestType> types = new ArrayList<>();
        types.add(new PaymentRequestType(0, "کارت شارژ"));
        types.add(new PaymentRequestType(1, "کارت به کارت"));
        types.add(new PaymentRequestType(2, "صدقه"));
        types.add(new PaymentRequestType(3, "حمایت از حفظ النور"));
        types.add(new PaymentRequestType(4, "هدیه به اعضاء کودک و نوجوان"));
        return types;
    }
}
