// Stand-in for the missing host application server: an edit field.
package AppServer.basic;

public class PDAppServerXMLEdit extends PDAppServerXMLControl
{
    public PDAppServerXMLEdit(PDAppServerXMLEditInfo info)
    {
        super("edit", info, null);
    }
}
