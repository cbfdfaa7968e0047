// Stand-in for the missing host application server: the descriptor of a grid (its key column
// is the row id).
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLListInfo extends PDAppServerXMLInfo
{
    final String[] columns;

    public PDAppServerXMLListInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String idColumn, String[] columns,
                                  int rows, String sessionId)
    {
        super(mask, datasource, name, "");
        this.columns = columns;
    }
}
