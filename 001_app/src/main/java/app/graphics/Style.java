package app.graphics;

/**
 * The look of a node; nodes sharing a style share this instance.
 */
public class Style
{
}
