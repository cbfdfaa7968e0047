// Stand-in for the missing host application server: a report filled element by element and
// written out as plain XML (no report renderer is rebuilt).
package AppServer.basic;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDAppServerXMLReport extends PDAppServerXMLControl
{
    private final Map<String, String> elements = new LinkedHashMap<>();

    public PDAppServerXMLReport(PDAppServerXMLReportInfo info)
    {
        super("report", info, null);
    }

    public void addElementData(String element, String type, String data)
    {
        elements.put(element, "<element name=\"" + element + "\" type=\"" + type + "\">" + escape(data) + "</element>");
    }

    public void addElementData(String element, String type, PDAppServerListRow[] rows)
    {
        StringBuilder sb = new StringBuilder("<element name=\"" + element + "\" type=\"" + type + "\">");
        for (PDAppServerListRow row : rows)
            sb.append("<row>").append(escape(String.join(" | ", row.row_data))).append("</row>");
        elements.put(element, sb.append("</element>").toString());
    }

    public String show(Hashtable params)
    {
        return "<report name=\"" + name + "\">" + String.join("", elements.values()) + "</report>";
    }
}
