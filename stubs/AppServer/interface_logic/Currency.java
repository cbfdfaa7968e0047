// Stand-in for the missing host application server: a currency as a currency provider hands it out.
package AppServer.interface_logic;

public class Currency
{
    private final int id;
    private final String shortDesc;
    private final String desc;
    private final double factor;
    private final boolean defaultCurrency;

    public Currency(int id, String shortDesc, String desc, double factor, boolean isDefault)
    {
        this.id = id;
        this.shortDesc = shortDesc;
        this.desc = desc;
        this.factor = factor;
        this.defaultCurrency = isDefault;
    }

    public boolean isDefault()
    {
        return defaultCurrency;
    }

    public String toString()
    {
        return id + " " + shortDesc + " " + desc + " " + factor + (defaultCurrency ? " default" : "");
    }
}
