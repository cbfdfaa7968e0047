// Stand-in for the missing host application server: the descriptor of a report.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLReportInfo extends PDAppServerXMLInfo
{
    public PDAppServerXMLReportInfo(PDMaskEquivalent mask, PDAppServerList datasource, String name, String sessionId)
    {
        super(mask, datasource, name, "");
    }
}
