/*
 * Unchecked exception with no message or cause; callers need not declare it.
 */
package cn.teltatix.common.exception;

/**
 * 演示模式异常
 * 
 */
public class DemoModeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public DemoModeException()
    {
    }
}
