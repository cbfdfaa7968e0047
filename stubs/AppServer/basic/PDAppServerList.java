// Stand-in for the missing host application server: a named list data source of one session,
// over a table (or, in PDAppServerRAMList, over rows the module inserts). show() keeps the rows
// that pass the filter as the saved rows and presents them as each bound control of an open mask
// shows them.
package AppServer.basic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class PDAppServerList
{
    public static final int FILTER_EQUAL = 0;

    protected final String name;
    private final Session session;
    private final PDAppServerTable table;
    private String filterField = null;
    private List<String> filterValues = null;
    private List<PDAppServerListRow> savedRows = new ArrayList<>();
    private final List<PDAppServerXMLControl> controls = new ArrayList<>();

    public PDAppServerList(String name, Session session, PDAppServerTable table)
    {
        this.name = name;
        this.session = session;
        this.table = table;
    }

    protected List<PDAppServerListRow> rows()
    {
        return table.rows();
    }

    void bind(PDAppServerXMLControl control)
    {
        controls.add(control);
    }

    private List<PDAppServerListRow> currentRows()
    {
        List<PDAppServerListRow> result = new ArrayList<>();
        for (PDAppServerListRow row : rows())
            if (filterField == null || filterValues.contains(row.getData(filterField)))
                result.add(row);
        return result;
    }

    public String show(Hashtable params)
    {
        savedRows = currentRows();
        StringBuilder sb = new StringBuilder("<datasource name=\"" + name + "\">");
        boolean shown = false;
        for (PDAppServerXMLControl control : controls)
        {
            if (!session.masks.containsValue(control.mask))
                continue;
            shown = true;
            String[] columns = control.convertVirtualFieldnames(control.columns.clone());
            sb.append("<rows control=\"").append(control.name).append("\" value=\"").append(control.value).append("\" columns=\"")
              .append(String.join(" | ", columns)).append("\">");
            for (PDAppServerListRow row : savedRows)
                appendRow(sb, control.convertVirtualListRow(row.project(columns)));
            sb.append("</rows>");
        }
        if (!shown)
            for (PDAppServerListRow row : savedRows)
                appendRow(sb, row);
        return sb.append("</datasource>").toString();
    }

    private static void appendRow(StringBuilder sb, PDAppServerListRow row)
    {
        String[] values = new String[row.row_data.length];
        for (int i = 0; i < values.length; i++)
            values[i] = row.row_data[i] == null ? "" : row.row_data[i];
        sb.append("<row id=\"").append(row.row_id).append("\">")
          .append(PDAppServerXMLControl.escape(String.join(" | ", values))).append("</row>");
    }

    public PDAppServerListRow getSavedRow(int rowId)
    {
        for (PDAppServerListRow row : savedRows)
            if (row.row_id == rowId)
                return row;
        return null;
    }

    public PDAppServerListRow getSavedRow(int rowId, String[] fieldnames)
    {
        PDAppServerListRow row = getSavedRow(rowId);
        return row == null ? null : row.project(fieldnames);
    }

    public PDAppServerListRow[] getSavedRows(String[] fieldnames)
    {
        return savedRows.stream().map(row -> row.project(fieldnames)).toArray(PDAppServerListRow[]::new);
    }

    public PDAppServerListRow[] getBlockDataByIndex(int from, int to)
    {
        List<PDAppServerListRow> rows = currentRows();
        int end = to < 0 ? rows.size() : Math.min(to + 1, rows.size());
        return from >= end ? new PDAppServerListRow[0] : rows.subList(from, end).toArray(new PDAppServerListRow[0]);
    }

    public PDAppServerListRow[] getBlockDataByIndex(int from, int to, String[] fieldnames)
    {
        return Arrays.stream(getBlockDataByIndex(from, to)).map(row -> row.project(fieldnames)).toArray(PDAppServerListRow[]::new);
    }

    public void clearFilter()
    {
        filterField = null;
        filterValues = null;
    }

    public void setFilter(String field, int op, String[] values)
    {
        filterField = field;
        filterValues = Arrays.asList(values);
    }

    public int getRowCount()
    {
        return savedRows.size();
    }
}
