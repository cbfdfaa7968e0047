// Stand-in for the missing host application server: a multi-line text field.
package AppServer.basic;

public class PDAppServerXMLMemo extends PDAppServerXMLControl
{
    public PDAppServerXMLMemo(PDAppServerXMLMemoInfo info)
    {
        super("memo", info, null);
    }
}
