/*
 * Turns received bytes into packs: resolver reads from the queue and returns one pack. It may
 * block on take, and it can use elementAt to look ahead or addFirst to push a byte back.
 */
package com.mitezo.link.ble.core

interface IPackResolver {
    /**
     * If a blocking take is interrupted, resolver ends by throwing InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun resolver(queue: ReceivedBufferQueue): IPack

    /**
     * 读取队列缓冲区
     *
     */
    interface ReceivedBufferQueue {
        /**
         * 获取一个字节，如果没有数据则阻塞等待，直到取到为止
         */
        @Throws(InterruptedException::class)
        fun take(): Byte

        /**
         * 重置缓冲区
         */
        fun clear()

        /**
         * 获取Queue中的字节数
         */
        fun size(): Int

        /**
         * 添加一个字节到Queue中
         */
        fun put(b: Byte)

        /**
         * 查看Queue中的某一位
         */
        fun elementAt(index: Int): Byte

        /**
         * 添加一个字节到Queue头部
         */
        fun addFirst(b: Byte)
    }
}
