/*
 * Pairs an integer id with a display name and supplies three fixed lookup tables of such pairs
 * built in code. Each static getter builds a new ArrayList on every call, so changes a caller
 * makes to one list never affect later calls. Equality compares both id and name, while the hash
 * uses only the id, which keeps equal objects in the same hash bucket.
 */
package ir.melsarex.noor.quiz.Utils;

import java.util.ArrayList;
import java.util.List;

public class PriceType {
    private int id;
    private String Name;

    public PriceType(int id, String name) {
        this.id = id;
        Name = name;
    }

    public PriceType() {
    }

    public static List<PriceType> getPriceTypes(){
        List<PriceType> priceTypes=new ArrayList<>();
        priceTypes.add(new PriceType(0,"جایزه آزمون"));
        priceTypes.add(new PriceType(1,"جایزه امتیاز"));
        priceTypes.add(new PriceType(2,"برنده در چالش"));
        priceTypes.add(new PriceType(3,"هدیه عضویت"));
        priceTypes.add(new PriceType(4,"سایر موارد"));
        return priceTypes;
    }

    public static List<PriceType> getRequstTyps(){
        List<PriceType> priceTypes=new ArrayList<>();
        priceTypes.add(new PriceType(0,"کارت شارژ"));
        priceTypes.add(new PriceType(1,"کارت به کارت"));
        // Id 2 is skipped in this list, so for the third entry its position and its id differ;
        // look entries up by id, not by index.
        priceTypes.add(new PriceType(3,"حمایت از حفظ النور"));
        return priceTypes;
    }

    public static List<PriceType> getRequstState(){
        List<PriceType> priceTypes=new ArrayList<>();
        priceTypes.add(new PriceType(0,"درحال بررسی"));
        priceTypes.add(new PriceType(1,"انجام شده"));
        priceTypes.add(new PriceType(2,"رد شده"));
        return priceTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing exact classes means an instance of a subclass never equals a PriceType.
        if (o == null || o.getClass() != this.getClass())
            return false;
        PriceType guest = (PriceType) o;
        // Equal only when both id and Name match. Two null Names count as matching.
        return !(!(guest.Name == null ? Name == null : guest.Name.equals(Name)) || guest.id != id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
