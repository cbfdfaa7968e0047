// Stand-in for the missing host application server: a dialog's answer, the slot of the pressed button.
package wow.basic.dialog;

public class InputResult
{
    public int input;

    public InputResult(int input)
    {
        this.input = input;
    }
}
