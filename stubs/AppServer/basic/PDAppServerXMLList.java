// Stand-in for the missing host application server: a grid over a list data source.
package AppServer.basic;

public class PDAppServerXMLList extends PDAppServerXMLControl
{
    public PDAppServerXMLList(PDAppServerXMLListInfo info)
    {
        super("list", info, info.columns);
    }
}
