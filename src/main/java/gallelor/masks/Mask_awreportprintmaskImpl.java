/*
 * Builds one of four printable reports for the current faktura document and inserts it, with the
 * mask layout, into the display container. The document data comes from the data holder of the
 * registered "gallelor" module application. show picks the report by document type and fills its
 * header fields. It then builds the position table with calculateRows and the sum row with
 * calculateTotalRow; for types 1 and 3 it also builds a short rate table with createSVS_Short.
 * This order is required: calculateRows stores the net total in the data holder for
 * calculateTotalRow, and fills the shared svs map and nullFlag that createSVS_Short and show read.
 */
package gallelor.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.FakturaDataHolder;

import gallelor.application.FakturaModuleApplication;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class Mask_awreportprintmaskImpl extends Mask_awreportprintmaskStub
{

  /**
   * Set by calculateRows when a working-unit position has AW "0". show reads it after building the
   * position table, sends message 123 and resets it, so the warning appears once per print.
   */
  private boolean nullFlag = false;

  /**
   * Two-decimal pattern used for prices, amounts, tax values and AW values whose work-effort unit
   * is not "1".
   */
  private DecimalFormat df = new DecimalFormat("0.00");

  /**
   * Whole-number pattern used for AW and AW base when the work-effort unit is "1".
   */
  private DecimalFormat df1 = new DecimalFormat("0");

  /**
   * Rate short descriptions, each stored as both key and value so duplicates collapse.
   * calculateRows fills it only when building display rows (save false), and createSVS_Short turns
   * it into the short rate table.
   */
  private Hashtable svs = new Hashtable();

  /**
   * myApp is used for accesing the functions of the FakturaModuleAplication.
   */
  FakturaModuleApplication myApp = null;

  public Mask_awreportprintmaskImpl(Session session, String maskName)
      throws PDAppServerException
  {
    super(session, maskName);
  }

  /**
   * Fills the report that matches the document type. Each branch calls calculateRows, then
   * calculateTotalRow, in the same order, because the sum row reads the net total that
   * calculateRows has just stored.
   */
  public void show(Session session, Hashtable globalGUIVars,
      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {

    // The module application is looked up on the first show and reused for later calls on this
    // mask.
    if (myApp == null)
    {
      myApp = (FakturaModuleApplication) application
          .getRegisteredModuleApplication("gallelor");
    }

    // Each print lists only the rates of the positions it prints.
    svs.clear();

    // The sender block is the holder's sender text, a blank line, then the order-number label and
    // the invoice number. All four report types share it.
    String sender = myApp.getFakturaDataHolder().getSender() + "\n\n"+ application.getLabel("#ordernr#") + ": "
        + myApp.getFakturaDataHolder().getInvoicenr();

    // Types 1 to 4 each have their own report. Any other value fills no report, but the mask
    // layout is still inserted at the end.
    if (myApp.getFakturaDataHolder().getDocumentType() == 1) // KVA
    {
      report_cost_estimate.addElementData("address", "TEXTBOX",
          myApp.getFakturaDataHolder().getClient_title() + "\n"
              + myApp.getFakturaDataHolder().getClient_name() + "\n"
              + myApp.getFakturaDataHolder().getClient_adress() + "\n"
              + myApp.getFakturaDataHolder().getClient_zip() + " "
              + myApp.getFakturaDataHolder().getClient_city());

      report_cost_estimate.addElementData("sender", "TEXTBOX", sender);

      report_cost_estimate.addElementData("actual_kilometer", "TEXTBOX",
          myApp.getFakturaDataHolder().getActual_kilometer() + "");

      report_cost_estimate.addElementData("date", "TEXTBOX", myApp.getFakturaDataHolder().getRc_date() + "");

      report_cost_estimate.addElementData("carnumber", "TEXTBOX", myApp.getFakturaDataHolder().getCarnumber() + "");

      report_cost_estimate.addElementData("model", "TEXTBOX", myApp.getFakturaDataHolder().getManu_model() + "");

      report_cost_estimate.addElementData("enginecode", "TEXTBOX", myApp.getFakturaDataHolder().getEnginecode() + "");

      report_cost_estimate.addElementData("year", "TEXTBOX", myApp.getFakturaDataHolder().getRc_year() + "");

      report_cost_estimate.addElementData("PageNumber", "TEXTBOX", "{P} / {N}");

      report_cost_estimate.addElementData("comment", "TEXT", myApp.getFakturaDataHolder().getComment() + "");

      // Passing false rounds each position price to two decimals and collects rate descriptions
      // into svs; both are needed by the sum row and the short rate table below.
      report_cost_estimate.addElementData("awTable", "TABLE", calculateRows(false, session));

      // nullFlag is only meaningful right after calculateRows, which is why it is checked and
      // reset here, before the next table is built.
      if (nullFlag)
      {
        sendMessage(xmlContainer, application.getMessage(123));
        nullFlag = false;
      }

      // Must follow calculateRows: calculateTotalRow parses the net sum that calculateRows wrote
      // to the data holder, and it also stores the gross total there.
      report_cost_estimate.addElementData("sumTable", "TABLE", new PDAppServerListRow[] { calculateTotalRow() });

      report_cost_estimate.addElementData("TextBox16", "TEXTBOX",  application.getMessage(10388));

      // Relies on svs having been filled by the calculateRows call above in this same show.
      report_cost_estimate.addElementData("svs_short_table", "TABLE", createSVS_Short());

      xmlContainer.insertValue(report_cost_estimate.show(globalGUIVars));

    } else if (myApp.getFakturaDataHolder().getDocumentType() == 2) // ARN
    {
      report_order.addElementData("address", "TEXTBOX",
          myApp.getFakturaDataHolder().getClient_title() + "\n"
              + myApp.getFakturaDataHolder().getClient_name() + "\n"
              + myApp.getFakturaDataHolder().getClient_adress() + "\n"
              + myApp.getFakturaDataHolder().getClient_zip() + " "
              + myApp.getFakturaDataHolder().getClient_city());

      report_order.addElementData("sender", "TEXTBOX", sender);

      report_order.addElementData("actual_kilometer", "TEXTBOX",
          myApp.getFakturaDataHolder().getActual_kilometer() + "");

      report_order.addElementData("date", "TEXTBOX", myApp.getFakturaDataHolder().getRc_date() + "");

      report_order.addElementData("carnumber", "TEXTBOX", myApp.getFakturaDataHolder().getCarnumber() + "");

      report_order.addElementData("model", "TEXTBOX", myApp.getFakturaDataHolder().getManu_model() + "");

      report_order.addElementData("enginecode", "TEXTBOX", myApp.getFakturaDataHolder().getEnginecode() + "");

      report_order.addElementData("year", "TEXTBOX", myApp.getFakturaDataHolder().getRc_year() + "");

      report_order.addElementData("PageNumber", "TEXTBOX", "{P} / {N}");

      report_order.addElementData("comment", "TEXT", myApp.getFakturaDataHolder().getComment() + "");

      report_order.addElementData("awTable", "TABLE", calculateRows(false, session));

      if (nullFlag)
      {
        sendMessage(xmlContainer, application.getMessage(123));
        nullFlag = false;
      }

      report_order.addElementData("sumTable", "TABLE", new PDAppServerListRow[] { calculateTotalRow() });

      report_order.addElementData("TextBox16", "TEXTBOX",  application.getMessage(10389));

      // Only the first non-empty line of the garage address is used as the company name.
      // StringTokenizer skips consecutive newlines; with no token, nextElement throws
      // NoSuchElementException.
      String g_address = session.getStringParam("garage_address");
      StringTokenizer token = new StringTokenizer(g_address, "\n", false);
      String elem = token.nextElement() + "";

      // Message 10420 gets its first "###COMPANY###" replaced. replace then re-indents the whole
      // text through parse.
      report_order.addElementData("agb_reference", "TEXTBOX", 
          replace(application.getMessage(10420), "###COMPANY###", elem));

      xmlContainer.insertValue(report_order.show(globalGUIVars));

    } else if (myApp.getFakturaDataHolder().getDocumentType() == 3) // RG
    {
      report_invoice.addElementData("address", "TEXTBOX",
          myApp.getFakturaDataHolder().getClient_title() + "\n"
              + myApp.getFakturaDataHolder().getClient_name() + "\n"
              + myApp.getFakturaDataHolder().getClient_adress() + "\n"
              + myApp.getFakturaDataHolder().getClient_zip() + " "
              + myApp.getFakturaDataHolder().getClient_city());

      report_invoice.addElementData("sender", "TEXTBOX", sender);

      report_invoice.addElementData("actual_kilometer", "TEXTBOX",
          myApp.getFakturaDataHolder().getActual_kilometer() + "");

      report_invoice.addElementData("date", "TEXTBOX", myApp.getFakturaDataHolder().getRc_date() + "");

      report_invoice.addElementData("carnumber", "TEXTBOX", myApp.getFakturaDataHolder().getCarnumber() + "");

      report_invoice.addElementData("model", "TEXTBOX", myApp.getFakturaDataHolder().getManu_model() + "");

      report_invoice.addElementData("enginecode", "TEXTBOX", myApp.getFakturaDataHolder().getEnginecode() + "");

      report_invoice.addElementData("year", "TEXTBOX", myApp.getFakturaDataHolder().getRc_year() + "");

      report_invoice.addElementData("PageNumber", "TEXTBOX", "{P} / {N}");

      report_invoice.addElementData("comment", "TEXT", myApp.getFakturaDataHolder().getComment() + "");

      report_invoice.addElementData("awTable", "TABLE", calculateRows(false, session));

      if (nullFlag)
      {
        sendMessage(xmlContainer, application.getMessage(123));
        nullFlag = false;
      }

      report_invoice.addElementData("sumTable", "TABLE", new PDAppServerListRow[] { calculateTotalRow() });

      report_invoice.addElementData("TextBox16", "TEXTBOX", application.getMessage(10390));

      report_invoice.addElementData("svs_short_table", "TABLE", createSVS_Short());

      xmlContainer.insertValue(report_invoice.show(globalGUIVars));

    } else if (myApp.getFakturaDataHolder().getDocumentType() == 4) // BSB
    {
      report_suppliers_order.addElementData("address", "TEXTBOX",
          myApp.getFakturaDataHolder().getClient_title() + "\n"
              + myApp.getFakturaDataHolder().getClient_name() + "\n"
              + myApp.getFakturaDataHolder().getClient_adress() + "\n"
              + myApp.getFakturaDataHolder().getClient_zip() + " "
              + myApp.getFakturaDataHolder().getClient_city());

      report_suppliers_order.addElementData("sender", "TEXTBOX", sender);

      report_suppliers_order.addElementData("actual_kilometer", "TEXTBOX",
          myApp.getFakturaDataHolder().getActual_kilometer() + "");

      report_suppliers_order.addElementData("date", "TEXTBOX", myApp.getFakturaDataHolder().getRc_date() + "");

      report_suppliers_order.addElementData("carnumber", "TEXTBOX", myApp.getFakturaDataHolder().getCarnumber() + "");

      report_suppliers_order.addElementData("model", "TEXTBOX", myApp.getFakturaDataHolder().getManu_model() + "");

      report_suppliers_order.addElementData("enginecode", "TEXTBOX", myApp.getFakturaDataHolder().getEnginecode() + "");

      report_suppliers_order.addElementData("year", "TEXTBOX", myApp.getFakturaDataHolder().getRc_year() + "");

      report_suppliers_order.addElementData("PageNumber", "TEXTBOX", "{P} / {N}");

      report_suppliers_order.addElementData("comment", "TEXT", myApp.getFakturaDataHolder().getComment() + "");

      report_suppliers_order.addElementData("awTable", "TABLE", calculateRows(false, session));

      if (nullFlag)
      {
        sendMessage(xmlContainer, application.getMessage(123));
        nullFlag = false;
      }

      report_suppliers_order.addElementData("sumTable", "TABLE", new PDAppServerListRow[] { calculateTotalRow() });

      report_suppliers_order.addElementData("TextBox16", "TEXTBOX", application.getMessage(10391));

      xmlContainer.insertValue(report_suppliers_order.show(globalGUIVars));

    }

    // Runs for every document type, after whichever report was inserted.
    xmlContainer.insertMask(getMaskLayout());
  }

  public void onClose(Session session, Hashtable globalGUIVars,
      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    closeMaskWindow(session, globalGUIVars, xmlContainer);
  }

  /**
   * Erzeugt die PDAppServerListRow-Objekte fuer den Report und rechnet gleich
   * die Gesamtsumme zusammen.
   */
  private PDAppServerListRow[] calculateRows(boolean save, Session session)
  {
    // Builds one eight-column row per faktura position and adds up each row's price into a net
    // total. The total is stored as text in the data holder before returning. With no positions,
    // the result is an empty array and the stored sum is 0.0.
    FakturaDataHolder.FakturaPosition listRows[] = myApp.getFakturaDataHolder().getFakturaPositions();
    PDAppServerListRow[] reportRows = new PDAppServerListRow[listRows.length];
    double totalPriceWithoutTax = 0;
    double factor = getDouble(myApp.getFakturaDataHolder().
        getCurrency_factor_rc() + "");
    // A zero currency factor, including one that parses to zero, is treated as 1 so prices are not
    // wiped out.
    if (factor == 0.0)
      factor = 1.0;
    // Gives 1-based position numbers; it grows by exactly one per position, so row n shows number
    // n + 1.
    int positionCount = 0;

    for (int i = 0; i < listRows.length; i++)
    {
      double aw_basecostfactor = 0;
      double aw_base = 0;
      double aw = 0;
      String unitprice = "";
      double amount = 0;
      String ver_Satz = "";

      double price;
      // A position is priced by amount unless both AW and AW base are non-blank after trimming.
      if ("".equals(listRows[i].AW.trim()) || "".equals(listRows[i].AW_BASE.trim()))
      {
        // no AW, simple PRICE_UNIT calculation
        amount = getDouble(listRows[i].AMOUNT);
        // The converted unit price is formatted to two decimals first, and the price is computed
        // from that text. Example: BASEPRICE 8.5 and factor 2 give "17.00"; with amount 3 the
        // price is 51.00.
        unitprice = df.format(getDouble(listRows[i].BASEPRICE) * factor);
        // With save, the exact product is kept; otherwise it is rounded to two decimals, so the
        // sum adds up the rounded figures shown on the print.
        if (save)
          price = getDouble(unitprice) * amount;
        else
          price = round(getDouble(unitprice) * amount);
      } else
      {
        // PRICE_WORKINGUNIT calculation
        // Working-unit price is (BASEPRICE * factor) / AW_BASE * AW. Example: 60 / 10 * 5 =
        // 30.00.
        aw_basecostfactor = getDouble(listRows[i].BASEPRICE) * factor;

        // The rate short description is only set for working-unit positions. It fills the rate
        // column and, for display rows, the svs map.
        ver_Satz = listRows[i].BASEPRICE_SDESC;

        aw_base = getDouble(listRows[i].AW_BASE);
        aw = getDouble(listRows[i].AW);
        if (save)
          price = (aw_basecostfactor / aw_base) * aw;
        else
          price = round((aw_basecostfactor / aw_base) * aw);

        // Only the exact text "0" (after trimming) raises the flag. A value such as "0.0" prices
        // to zero without a warning.
        if ("0".equals(listRows[i].AW.trim()))
          nullFlag = true;//remember, that an AW=0 has been entered and the user must be informed in the end

      }
      String formatted_aw = "";
      String formatted_aw_base = "";
      // With unit "1", AW and AW base are printed without decimals. Otherwise formatted_aw_base
      // stays empty, so display rows leave the AW base column blank.
      if (myApp.getFakturaDataHolder().getWorkEffortUnit().equals("1"))//no decimal places
      {
        formatted_aw = df1.format(aw);
        formatted_aw_base = df1.format(aw_base);
      }
      else
        formatted_aw = df.format(aw);

      PDAppServerListRow reportRow;

      // Save rows hold: number, description with indented details, amount or AW, AW base without
      // decimals, quantity-unit label, rate, unit price, and price. For working-unit rows, whose
      // unitprice stays empty, the unit price column gets the raw converted base price as
      // unformatted text.
      if (save)
        reportRow = new PDAppServerListRow(i, new String[] {

        ++positionCount + "", listRows[i].DESC +
          ("".equals(listRows[i].DETAILS) ? "" : "\r\n" +parse(listRows[i].DETAILS))
        , "".equals(listRows[i].AW) ? df.format(amount)
            : formatted_aw,
        "".equals(listRows[i].AW_BASE) ? "" : df1.format(aw_base)
        ,
        listRows[i].QUANTITYUNIT.equals("1") ? application.getMessage(10096) : application.getMessage(10097),
        ver_Satz
        ,
        "".equals(unitprice) ? aw_basecostfactor + ""
            : unitprice,
        df.format(price), },
              new String[]
              { "", "", "", "", "", "", "", "" });
      else
      {
        // fuer die Kurz-SVS-Liste sammeln
        if (!"".equals(ver_Satz))
          svs.put(ver_Satz, ver_Satz);

        // Display rows use the same columns, but the AW base follows formatted_aw_base, and the
        // unit price column stays empty for working-unit positions.
        reportRow = new PDAppServerListRow(i, new String[] {

        ++positionCount + "", listRows[i].DESC +
         ("".equals(listRows[i].DETAILS) ? "" :  "\r\n" + parse(listRows[i].DETAILS))
        , "".equals(listRows[i].AW) ? df.format(amount)
            : formatted_aw,
        "".equals(listRows[i].AW_BASE) ? "" : formatted_aw_base
        ,
        listRows[i].QUANTITYUNIT.equals("1") ? application.getMessage(10096) : application.getMessage(10097)
        ,
        ver_Satz, unitprice,
          df.format(price), }, new String[]

        { "", "", "", "", "", "", "", "", });
      }
      reportRows[i] = reportRow;
      // Adds the price used on the row (rounded or not, following save), so the total matches the
      // shown prices when save is false.
      totalPriceWithoutTax += price;
    }
    // Stored as text so that calculateTotalRow can parse it back.
    myApp.getFakturaDataHolder().setReport_sum_withouttax(
        totalPriceWithoutTax + "");

    return reportRows;
  }

  /**
   * Erzeugt das PDAppServerListRowObject fuer die Summenzeile des Reports.
   */
  private PDAppServerListRow calculateTotalRow()
  {
    // Builds the single four-column sum row: net, tax percent, tax value, and gross followed by
    // the currency description. The net sum comes from the data holder, so calculateRows must have
    // run first.
    double totalPriceWithoutTax = getDouble(myApp.getFakturaDataHolder()
        .getReport_sum_withouttax()
        + "");
    double taxpercent = getDouble(myApp.getFakturaDataHolder().getTax()
        + "");
    // Tax is rounded to two decimals before it is added. Example: net 200.00 at 19 gives tax 38.00
    // and gross 238.00.
    double taxvalue = round((taxpercent * totalPriceWithoutTax) / 100);
    double totalPriceWithTax = totalPriceWithoutTax + taxvalue;
    PDAppServerListRow totalRow = new PDAppServerListRow(0, new String[] {

    df.format(totalPriceWithoutTax), df.format(taxpercent),
        df.format(taxvalue), df.format(totalPriceWithTax) + " " + myApp.getFakturaDataHolder().getCurrencyDesc(), },
        new String[] { "", "", "", "" });
    // The gross total is written back to the data holder as text.
    myApp.getFakturaDataHolder().setTotalPriceWithTax(
        totalPriceWithTax + "");
    return totalRow;
  }

  /**
   * Erzeugt die Zeilen fuer die Kurz-SVS-Liste
   */
  private PDAppServerListRow[] createSVS_Short() throws PDAppServerException
  {
    // Turns the collected rate descriptions into table rows of up to four "description = cost
    // currency / hour" entries each. With nothing collected, it returns an empty array without
    // reading the price list.
    if (svs.size() == 0)
      return new PDAppServerListRow[0];
    Object[] keys = svs.keySet().toArray();
    String[] rateSdescs = new String[keys.length];
    for (int i = 0; i < keys.length; i++)
    {
      rateSdescs[i] = keys[i] + "";
    }

    WOW_BasePriceList.clearFilter();
    // Reads the id, short description and cost columns of the base price list after clearing its
    // filter, so that filtering does not hide rates.
    PDAppServerListRow[] priceListRows = WOW_BasePriceList.getBlockDataByIndex(0, -1, new String[]
        {
          "BASEPRICE_ID", "BASEPRICE_SDESC", "BASEPRICE_COST"
        });

    // Each collected description takes the first price-list row with that short description
    // (column 1); one that no row has is left out. Column 2 holds the cost.
    PDAppServerListRow[] rows = new PDAppServerListRow[rateSdescs.length];
    // k counts matches. Because each matched description is set to null, it is used at most once,
    // so k never exceeds the array length. Output follows the price-list order, not the svs order.
    int k = 0;
    if (priceListRows != null)
      for (int i = 0; i < priceListRows.length; i++)
      {
        for (int j = 0; j < rateSdescs.length; j++)
        {
          if (rateSdescs[j] != null && rateSdescs[j].equals(priceListRows[i].row_data[1]))
          {
            rows[k] = priceListRows[i];
            k++;
            rateSdescs[j] = null;
          }
        }
      }
    // Cuts off the unused tail, so descriptions with no price-list row leave no null gaps.
    rows = Arrays.copyOf(rows, k);

    if (rows != null)
    {
      // Unit label appended after each rate cost.
      String hour = application.getMessage(10421);
      // Output row count is the match count divided by four, rounded up. Examples: 3 matches give
      // 1 row, 6 give 2, 8 give 2. With 0 matches the count is 0 and an empty array is returned.
      PDAppServerListRow[] new_rows = new PDAppServerListRow[rows.length];
      // four entries per output row
      if (rows.length > 4 && rows.length % 4 != 0)
        new_rows = new PDAppServerListRow[rows.length / 4 + 1];
      else if (rows.length % 4 == 0)
        new_rows = new PDAppServerListRow[rows.length / 4];
      else new_rows = new PDAppServerListRow[1];
      if (new_rows.length != 0)
      {
        int count = 0;
        for (int i = 0; i < rows.length; i++)
        {

          // The branches test how many entries remain from i: one, two, three, or at least four.
          // Unused cells are filled with empty strings. Example: with 6 matches, i = 0 fills four
          // cells and i = 4 fills two.
          if (i + 1 == rows.length)//last element cicle1
          {
            new_rows[count] = new PDAppServerListRow(i, new String[]
                {
                  rows[i].row_data[1] + " = " + rows[i].row_data[2] + " "
                      + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour, "", "", ""
                },
                new String[]
                {
                  "", "", "", ""
                });
          } else if (i + 2 == rows.length) //last element cicle2
          {
            new_rows[count] = new PDAppServerListRow(i, new String[]
                {
                  rows[i].row_data[1] + " = " + rows[i].row_data[2] + " "
                      + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  rows[i + 1].row_data[1] + " = " + rows[i + 1].row_data[2] + " " + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  "", ""
                },
                new String[]
                {
                  "", "", "", ""
                });
          } else if (i + 3 == rows.length) //last element cicle3
          {
            new_rows[count] = new PDAppServerListRow(i,
                new String[]
                {
                  rows[i].row_data[1] + " = " + rows[i].row_data[2] + " "
                      + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  rows[i + 1].row_data[1] + " = " + rows[i + 1].row_data[2] + " " + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  rows[i + 2].row_data[1] + " = " + rows[i + 2].row_data[2] + " " + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour, "",
                },
                    new String[]
                    {
                      "", "", "", ""
                    });

          } else
          {
            new_rows[count] = new PDAppServerListRow(i, new String[]
                {
                  rows[i].row_data[1] + " = " + rows[i].row_data[2] + " "
                      + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  rows[i + 1].row_data[1] + " = " + rows[i + 1].row_data[2] + " " + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  rows[i + 2].row_data[1] + " = " + rows[i + 2].row_data[2] + " " + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour,
                  rows[i + 3].row_data[1] + " = " + rows[i + 3].row_data[2] + " " + myApp.getFakturaDataHolder().getCurrencyDesc() + " / " + hour
                },
                new String[]
                {
                  "", "", "", ""
                });

          }
          // Together with the loop increment this moves i forward by four per output row, so each
          // row starts at the next unconsumed match and count stays equal to the row index.
          i = i + 3;
          count++;
        }

        return new_rows;
      }
      return new_rows;
    }
    return new PDAppServerListRow[0];
  }

  /**
   * Methode fuer die Aufbereitung von Details der Auftragsposition
   * 
   * @param inString
   *          Details der Auftragsposition
   * @return aufbereitete Details der Auftragsposition
   */
  private String parse(String inString)
  {
    String outString = "";
    // Text without a newline becomes two spaces plus the trimmed text. Otherwise every line is
    // trimmed and indented by two spaces, and lines are joined with CRLF.
    if (inString.indexOf("\n") == -1)
      return "  " + inString.trim();
    for (int i = 0; i < inString.length(); i++)
    {
      // Example: "a\n b" first takes "a\n", appends "  a" and CRLF, and continues after the
      // newline. The rest, " b", has no newline and is appended as "  b", giving "  a\r\n  b". A
      // trailing newline leaves a final CRLF and nothing after it.
      int j = inString.indexOf("\n", i);
      if (j != -1)
      {
        j++;
        outString = outString + "  " + inString.substring(i, j).trim() + "\r\n";
        i = j - 1;
      } else
      {
        outString = outString + "  " + inString.substring(i, inString.length()).trim();
        i = inString.length();
      }
    }
    return outString;
  }

  /**
   * Methode zum Ersetzen eines Substring
   * 
   * @param inString
   *          urspruengliche Zeichenkette
   * @param oldString
   *          zu ersetzende Zeichenkette
   * @param newString
   *          ersetzende Zeichenkette
   * @return bearbeitete Zeichenkette
   */
  private String replace(String inString, String oldString, String newString)
  {
    int index = -1;
    // Only the first occurrence is replaced, and only then is the result re-indented through
    // parse. Text without the marker is returned unchanged and unindented.
    if ((index = inString.indexOf(oldString)) != -1)
    {
      return parse(inString.substring(0, index) + newString
          + inString.substring(index + oldString.length()));
    } else
      return inString;
  }

  /**
   * Rundet einen double-Wert auf zwei Nachkommastellen.
   * 
   * @param value
   *          wird gerundet
   * @return gerundeter Wert
   */
  private double round(double value)
  {
    // Scales to hundredths before Math.round, so 12.3456 becomes 1234.56, then 1235, then 12.35.
    // Halves round toward positive infinity.
    return Math.round(value * 100) / 100.;
  }
}
