// Stand-in for the missing host application server: a record data source over a table.
package AppServer.basic;

import java.util.Arrays;

public class PDAppServerRecord
{
    private final PDAppServerTable table;

    public PDAppServerRecord(PDAppServerTable table)
    {
        this.table = table;
    }

    public int newRecord(String[] fields, String[] values, int x)
    {
        int id = ++table.lastId;
        String[] row = new String[table.columns.length];
        Arrays.fill(row, "");
        row[0] = id + "";
        table.rows.put(id, row);
        editRecord(id, fields, values);
        return id;
    }

    public void editRecord(int recordId, String[] fields, String[] values)
    {
        String[] row = table.rows.get(recordId);
        if (row == null)
            return;
        for (int i = 0; i < fields.length; i++)
            row[table.column(fields[i])] = values[i];
    }

    public void deleteRecord(int recordId)
    {
        table.rows.remove(recordId);
    }

    public String[] getFieldsByRecordID(String[] fields, int recordId)
    {
        String[] row = table.rows.get(recordId);
        String[] result = new String[fields.length];
        for (int i = 0; i < fields.length; i++)
            result[i] = row == null ? "" : row[table.column(fields[i])];
        return result;
    }
}
