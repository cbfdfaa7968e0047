// Stand-in for the missing host application server: a checkbox, "1" when checked.
package AppServer.basic;

public class PDAppServerXMLCheckbox extends PDAppServerXMLControl
{
    public PDAppServerXMLCheckbox(PDAppServerXMLCheckboxInfo info)
    {
        super("checkbox", info, null);
    }
}
