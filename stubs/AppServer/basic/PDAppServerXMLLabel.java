// Stand-in for the missing host application server: a label.
package AppServer.basic;

public class PDAppServerXMLLabel extends PDAppServerXMLControl
{
    public PDAppServerXMLLabel(PDAppServerXMLLabelInfo info)
    {
        super("label", info, null);
    }
}
