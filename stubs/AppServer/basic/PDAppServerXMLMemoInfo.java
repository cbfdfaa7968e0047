// Stand-in for the missing host application server: the descriptor of a memo.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLMemoInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLMemoInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String value, String sessionId)
    {
        super(mask, datasource, name, value);
    }
}
