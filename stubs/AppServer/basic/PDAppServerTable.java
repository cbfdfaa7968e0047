// Stand-in for the missing host application server: an in-memory table, kept for the run and
// shared by every list and record data source over it. The first column is the id column.
package AppServer.basic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PDAppServerTable
{
    final String[] columns;
    final Map<Integer, String[]> rows = new LinkedHashMap<>();
    int lastId = 0;

    public PDAppServerTable(String[] columns)
    {
        this.columns = columns;
    }

    int column(String field)
    {
        for (int i = 0; i < columns.length; i++)
            if (columns[i].equals(field))
                return i;
        throw new IllegalArgumentException("no column " + field);
    }

    List<PDAppServerListRow> rows()
    {
        List<PDAppServerListRow> list = new ArrayList<>();
        for (String[] values : rows.values())
            list.add(new PDAppServerListRow(Integer.parseInt(values[0]), values.clone(), columns));
        return list;
    }
}
