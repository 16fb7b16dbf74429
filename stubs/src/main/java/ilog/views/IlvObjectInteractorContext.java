/*
 * Stand-in for the commercial graphics library (ilog.views), which is not served by any registry:
 * the view in which an object interactor handles an event.
 */
package ilog.views;

public interface IlvObjectInteractorContext
{
}
