// Stand-in for the missing host application server: a combobox presenting its list's id and text
// fields; its value is the row id picked.
package AppServer.basic;

public class PDAppServerXMLComboboxList extends PDAppServerXMLControl
{
    public PDAppServerXMLComboboxList(PDAppServerXMLComboboxListInfo info)
    {
        super("combobox", info, info.columns);
    }

    /** The entries are drawn with the list's next show; nothing is kept here. */
    public void update(boolean b)
    {
    }
}
