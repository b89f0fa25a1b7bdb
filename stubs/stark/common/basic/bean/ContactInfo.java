// Stand-in for the maker's library class: one contact of the phone book.
package stark.common.basic.bean;

public class ContactInfo extends SelBean {

    private long id;
    private String name;
    private String phone;

    public ContactInfo(long id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
