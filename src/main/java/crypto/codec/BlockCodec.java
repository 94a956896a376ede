package crypto.codec;

/**
 * Основной API кодека.
 */
public interface BlockCodec
{
    /**
     * Завершить обработку с записью результата в массив.
     *
     * @param outputOffset позиция результата
     * @param output       массив для результата
     * @return значение, возвращаемое реализацией
     */
    int finish(int outputOffset, byte[] output);

    /**
     * Передать один байт на обработку.
     *
     * @param input входной байт
     */
    void update(byte input);

    /**
     * Передать часть массива на обработку.
     *
     * @param inputOffset позиция начала данных
     * @param input       массив с данными
     * @param length      количество данных
     */
    void update(int inputOffset, byte[] input, int length);

    /**
     * Получить наименование реализации.
     *
     * @return наименование реализации
     */
    String getName();

    /**
     * Получить размер обрабатываемого блока.
     *
     * @return размер обрабатываемого блока
     */
    int getBlockSize();
}
