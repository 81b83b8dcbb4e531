/*
 * Carries an integer identifier and an untyped value for subclasses.
 */
package belleVex.Interface;

public class AffichageInterface
{
	protected int num;
	protected Object o;
	
}
